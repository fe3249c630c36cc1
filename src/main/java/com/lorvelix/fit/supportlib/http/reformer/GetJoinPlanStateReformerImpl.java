/*
 * Turns a course-details response into a join-plan-state reformer. The String overload parses JSON
 * with the project's Gson factory and hands the result to the BaseData overload. That overload
 * copies a few fields of each status entry into fresh models. Both lookup methods return null for
 * every fitUrl.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.data.CourseDetailsData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.CourseDetailsModel;
import com.lorvelix.fit.common.reformer.GetJoinPlanStateReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;

import java.util.ArrayList;
import java.util.Iterator;

public class GetJoinPlanStateReformerImpl
  implements ReformerInterface
{
  /**
   * Null data gives null. A missing or empty entStatus gives a reformer with an empty list, never
   * a null one. Only five fields are copied, into new models.
   */
  public BaseReformer dataToReformer(String key, BaseData data, boolean flag)
  {
    if (data == null) {
      return null;
    }
    // The cast throws ClassCastException if data is any BaseData subtype other than
    // CourseDetailsData.
    CourseDetailsData courseData = (CourseDetailsData)data;
    GetJoinPlanStateReformer reformer = new GetJoinPlanStateReformer();
    ArrayList list = new ArrayList();
    if ((courseData.entStatus != null) && (courseData.entStatus.size() != 0))
    {
      Iterator statusIterator = courseData.entStatus.iterator();
      while (statusIterator.hasNext())
      {
        // Elements are cast without a check, so a list holding other types fails here.
        CourseDetailsModel status = (CourseDetailsModel)statusIterator.next();
        CourseDetailsModel detailsModel = new CourseDetailsModel();
        detailsModel.planId = status.planId;
        detailsModel.individualId = status.individualId;
        // The state code gets a "#" prefix, e.g. "1" becomes "#1". A null code becomes "#null".
        detailsModel.stateCode = ("#" + status.stateCode);
        detailsModel.finishNumber = status.finishNumber;
        detailsModel.currentSection = status.currentSection;
        list.add(detailsModel);
      }
    }
    reformer.entStatus = list;
    return reformer;
  }
  
  public BaseReformer dataToReformer(String key, String json, boolean flag)
  {
    // Gson returns null for a null json string, so that case ends in the null-data branch. flag is
    // forwarded, but the other overload never reads it.
    return dataToReformer(key, FitGsonFactory.create().fromJson(json, CourseDetailsData.class), flag);
  }
  
  public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl)
  {
    return null;
  }
  
  public String getURL(EnumConstant.FitUrl fitUrl)
  {
    return null;
  }
}
