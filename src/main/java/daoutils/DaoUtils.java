/*
 * Gathers static accessors for the local database managers. Each accessor returns its manager's
 * getInstance() result, so callers in the app can reach any table's manager from one class. Every
 * manager reads the shared daoSession of BaseDao when it is created.
 */
package daoutils;

import daoutils.manager.DesignListDBManager;
import daoutils.manager.DesignMenuDBManager;
import daoutils.manager.GetBrandDBManager;
import daoutils.manager.GoodDetailDBManager;
import daoutils.manager.PackageDownloadDBManager;
import daoutils.manager.SingleListDBManager;
import daoutils.manager.SpaceDetailDBManager;
import daoutils.manager.SpaceDownloadDBManager;
import daoutils.manager.SpaceMenuDBManager;

public class DaoUtils {

	public static SpaceDownloadDBManager getSpaceDownloadDBManager(){
		return SpaceDownloadDBManager.getInstance();
	}
	
	public static SpaceDetailDBManager getSpaceDetailDBManager(){
		return SpaceDetailDBManager.getInstance();
	}

	public static GoodDetailDBManager getGoodDetailDBManager(){
		return GoodDetailDBManager.getInstance();
	}

	public static PackageDownloadDBManager getPackageDownloadDBManager(){
		return PackageDownloadDBManager.getInstance();
	}
	
	public static SpaceMenuDBManager getSpaceMenuDBManager(){
		return SpaceMenuDBManager.getInstance();
	}

	public static DesignMenuDBManager getDesignMenuDBManager(){
		return DesignMenuDBManager.getInstance();
	}

	public static DesignListDBManager getDesignListDBManager(){
		return DesignListDBManager.getInstance();
	}

	public static SingleListDBManager getSingleListDBManager(){

		return SingleListDBManager.getInstance();

	}

	/**
	 * Returns the GetBrandDBManager singleton, even though its name is shorter than the class
	 * name.
	 */
	public static GetBrandDBManager getBrandDBManager(){
		return GetBrandDBManager.getInstance();
	}

}
