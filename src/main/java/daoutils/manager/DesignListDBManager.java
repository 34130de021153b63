/*
 * Reads and updates design-list rows through greenDAO. The class is a lazily created singleton,
 * and its DAO comes from the daoSession it inherits from BaseDao. getDesignDataList pages through
 * rows filtered by house and style. The other two methods find a row by Decorate_id and rewrite
 * its detail field.
 */
package daoutils.manager;

import de.greenrobot.dao.query.QueryBuilder;

import entitiy.DesignListEntry;

import greendao.DesignListEntryDao;

import java.util.List;

public class DesignListDBManager extends BaseDao<DesignListEntry>{
	
	private DesignListEntryDao designDao;
	/**
	 * volatile, together with the second check inside the lock, makes another thread see a fully
	 * constructed manager rather than a partly built one.
	 */
	private static volatile DesignListDBManager instance = null;
	private static final Object syncObj = new Object(); 
	
	public static DesignListDBManager getInstance(){
		if (instance == null) {
			synchronized (syncObj){
				if (instance == null) {
					instance = new DesignListDBManager();
				}
			}
			return instance;
		}
		return instance;
	}
	
	private DesignListDBManager()
	{
		designDao = daoSession.getDesignListEntryDao();
	}


	/**
	 * Both type arguments must be non-null because equals is called on them.
	 */
	public List<DesignListEntry> getDesignDataList(String house_type, String style_type, int startIndex, int limit){

		// A fresh builder per call keeps conditions from earlier queries out of this one, and one
		// of its own keeps another thread's query out of it.
		QueryBuilder queryBuilder = designDao.queryBuilder();
		// "0" stands for no filter on that field: with house "0" and style "3" only the style
		// condition applies, and with both "0" no condition is added.
		if (house_type.equals("0")) {
			if (!style_type.equals("0")) {
				queryBuilder.where(DesignListEntryDao.Properties.Style_type.eq(style_type));
			}
		}else if (style_type.equals("0")){
			queryBuilder.where(DesignListEntryDao.Properties.House_type.eq(house_type));
		}else {
			queryBuilder.where(DesignListEntryDao.Properties.House_type.eq(house_type),DesignListEntryDao.Properties.Style_type.eq(style_type));
		}
		// Rows come in descending Decorate_id order; offset 20 with limit 10 returns the 21st to
		// 30th rows of that order.
		queryBuilder.orderDesc(DesignListEntryDao.Properties.Decorate_id).offset(startIndex).limit(limit);
		// The query runs once for the count and again for the result. Callers get null, not an
		// empty list, when nothing matches.
		int size = queryBuilder.list().size();
		if (size > 0) {
			return queryBuilder.list();
		}
		
		return null;
	}

	/**
	 * A null detail, or an id with no row, leaves the table unchanged.
	 */
	public void updateObjectByDecorateID(String decorateId, String detail){

		if (detail != null) {
			DesignListEntry designListEntry = getObjectByDecorateID(decorateId);
			if (designListEntry != null) {
				designListEntry.setDetail(detail);
				updateObject(designListEntry);
			}
		}
	}

	public DesignListEntry getObjectByDecorateID(String decorateId){

		QueryBuilder queryBuilder = designDao.queryBuilder();
		queryBuilder.where(DesignListEntryDao.Properties.Decorate_id.eq(decorateId));
		int size = queryBuilder.list().size();
		if (size > 0) {
			return (DesignListEntry)queryBuilder.list().get(0);
		}

		return null;
	}

}
