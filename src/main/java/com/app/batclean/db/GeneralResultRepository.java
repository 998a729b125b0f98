/*
 * Gives shared access to GeneralResultDao. getInstance builds the repository from AppDatabase's
 * DAO on first use, and each method forwards straight to the DAO on the caller's thread.
 */
package com.app.batclean.db;

import app.ui.binding.GeneralResultInfo;

import android.content.Context;

import java.util.List;

public class GeneralResultRepository {

  /**
   * Volatile so that a thread skipping the lock sees a fully constructed repository.
   */
  private static volatile GeneralResultRepository instance;

  private GeneralResultDao dao;

  private GeneralResultRepository(GeneralResultDao dao) {
    this.dao = dao;
  }

  /**
   * Later calls return the first instance whatever context they pass.
   */
  public static GeneralResultRepository getInstance(Context context) {
    if (instance == null) {
      synchronized (GeneralResultRepository.class) {
        if (instance == null) {
          GeneralResultDao dao =
            AppDatabase.getInstance(context).generalResultDao();
          instance = new GeneralResultRepository(dao);
        }
      }
    }
    return instance;

  }

  public List<GeneralResultInfo> queryOthersOrdered(String className, int start,
                                                    int limit) {
    return dao.queryOthersOrdered(className, start, limit);
  }


  public List<Long> insertAll(List<GeneralResultInfo> results) {
    return dao.insertAll(results);
  }


  /**
   * Returns the number of rows changed, 0 when no entry has that class name.
   */
  public int updateClickedTimestamp(String className, long clickedTimeStamp) {
    return dao.updateClickedTimestamp(className, clickedTimeStamp);
  }

}
