/*
 * Singleton manager for downloaded design-package rows. It answers four kinds of lookup: rows by
 * IsInPackage flag, whether a package id exists, the first row for a package id, and downloaded
 * packages filtered by house type and style. Each query builds a new greenDAO builder into the
 * shared queryBuilder field. A list result is null, not empty, when no row matches.
 */
package daoutils.manager;

import com.welreno.hn_android_pad.Tools.Constant;

import de.greenrobot.dao.query.QueryBuilder;

import entitiy.PackageDownloadEntry;

import greendao.PackageDownloadEntryDao;

import java.util.List;

public class PackageDownloadDBManager extends BaseDao {

	private QueryBuilder queryBuilder ;
	private PackageDownloadEntryDao packageDao ;
	private static PackageDownloadDBManager instance = null;
	private static final Object syncObj = new Object(); 
	
	public static PackageDownloadDBManager getInstance(){
		if (instance == null) {
			synchronized (syncObj){
				instance = new PackageDownloadDBManager();
			}
			return instance;
		}
		return instance;
	}
	
	private PackageDownloadDBManager()
	{
		packageDao = daoSession.getPackageDownloadEntryDao();
	}

	/**
	 * Only rows whose IsInPackage text equals the argument are returned.
	 */
	public List<PackageDownloadEntry> getPackageDownloadEntryInPackage(String isInPackage){

		queryBuilder = packageDao.queryBuilder();
		queryBuilder.where(PackageDownloadEntryDao.Properties.IsInPackage.eq(isInPackage));
		int size = queryBuilder.list().size();
		if (size > 0) {
			return queryBuilder.list();
		}
		return null;
	}

	/**
	 * True as soon as at least one row carries this package_id; duplicates do not change the
	 * result.
	 */
	public boolean isExitObject(String package_id){

		queryBuilder = packageDao.queryBuilder();
		queryBuilder.where(PackageDownloadEntryDao.Properties.Package_id.eq(package_id));
		int size = queryBuilder.list().size();
		if (size > 0) {
			return true;
		}

		return false;
	}
	/**
	 * Matches Package_id. Returns the first row or null.
	 */
	public PackageDownloadEntry getObjectByPackageID(String package_id){
		
		queryBuilder = packageDao.queryBuilder();
		queryBuilder.where(PackageDownloadEntryDao.Properties.Package_id.eq(package_id));
		int size = queryBuilder.list().size();
		if (size > 0) {
			return (PackageDownloadEntry)queryBuilder.list().get(0);
		}
		
		return null;
		
	}

    /**
     * Always requires both the in-package flag and the downloaded state. "0" for house_type or
     * package_style drops that filter. For example, house "2" with style "0" returns downloaded,
     * in-package rows of house type 2 in any style.
     */
    public List<PackageDownloadEntry> getDownloadedPackageData(String house_type, String package_style){

        // The stored columns are text, so the constants are compared through the strings their
        // toString() produces.
        String isInPackage = Constant.DownloadInStyle.Is_In.toString();
        String downloaded = Constant.DownloadDataType.DownloadDataTypeHasDownloaded.toString();
        queryBuilder = packageDao.queryBuilder();
        if (house_type.equals("0")) {
            if (package_style.equals("0")){
                queryBuilder.where(PackageDownloadEntryDao.Properties.IsInPackage.eq(isInPackage),PackageDownloadEntryDao.Properties.DataDownloadStyle.eq(downloaded));
            }else {
                queryBuilder.where(PackageDownloadEntryDao.Properties.IsInPackage.eq(isInPackage),PackageDownloadEntryDao.Properties.DataDownloadStyle.eq(downloaded),PackageDownloadEntryDao.Properties.Package_style.eq(package_style));
            }
        }else if (package_style.equals("0")){
            queryBuilder.where(PackageDownloadEntryDao.Properties.IsInPackage.eq(isInPackage),PackageDownloadEntryDao.Properties.DataDownloadStyle.eq(downloaded),PackageDownloadEntryDao.Properties.House_type.eq(house_type));
        }else {
            queryBuilder.where(PackageDownloadEntryDao.Properties.IsInPackage.eq(isInPackage),PackageDownloadEntryDao.Properties.DataDownloadStyle.eq(downloaded),PackageDownloadEntryDao.Properties.House_type.eq(house_type),PackageDownloadEntryDao.Properties.Package_style.eq(package_style));
        }
        int size = queryBuilder.list().size();
        if (size > 0) {
            return queryBuilder.list();
        }

        return null;
    }
}
