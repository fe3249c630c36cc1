/*
 * Carries carousel, curriculum and plate lists plus two image URLs. A list stays null rather than
 * empty when its key is missing.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.CourseActModel;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class BannerData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<ResponseModel.CarouselData> lstCarousel;
    public ArrayList<ResponseModel.CurriculumData> lstCurriculum;
    public ArrayList<CourseActModel> lstPlate;
    public String imgUrl;
    public String imgKckUrl;
}
