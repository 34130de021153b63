/*
 * Singleton manager that pages through single-space list rows. It filters by space type and style,
 * using "0" to mean no filter on a field, and sorts by Img_id. It uses the daoSession it inherits
 * from BaseDao.
 */
package daoutils.manager;

import de.greenrobot.dao.query.QueryBuilder;

import entitiy.SingleListEntry;

import greendao.SingleListEntryDao;

import java.util.List;

public class SingleListDBManager extends BaseDao<SingleListEntry>{
	
	private QueryBuilder queryBuilder ;
	private SingleListEntryDao singleDao;
	private static SingleListDBManager instance = null;
	private static final Object syncObj = new Object(); 
	
	public static SingleListDBManager getInstance(){
		if (instance == null) {
			synchronized (syncObj){
				instance = new SingleListDBManager();
			}
			return instance;
		}
		return instance;
	}
	
	private SingleListDBManager()
	{
		singleDao = daoSession.getSingleListEntryDao();
	}


	public List<SingleListEntry> getSingleDataList(String space_type, String style_type, int startIndex, int limit){

		queryBuilder = singleDao.queryBuilder();
		// With space "0" and style "0" no condition is added, so every row is eligible; both
		// arguments must be non-null.
		if (space_type.equals("0")) {
			if (!style_type.equals("0")) {
				queryBuilder.where(SingleListEntryDao.Properties.Style_type.eq(style_type));
			}
		}else if (style_type.equals("0")){
			queryBuilder.where(SingleListEntryDao.Properties.Space_type.eq(space_type));
		}else {
			queryBuilder.where(SingleListEntryDao.Properties.Space_type.eq(space_type),SingleListEntryDao.Properties.Style_type.eq(style_type));
		}
		// Rows come in descending Img_id order, skipping startIndex rows and returning at most
		// limit. An empty page yields null rather than an empty list.
		queryBuilder.orderDesc(SingleListEntryDao.Properties.Img_id).offset(startIndex).limit(limit);
		int size = queryBuilder.list().size();
		if (size > 0) {
			return queryBuilder.list();
		}

		return null;
	}

}
