/*
 * Carries three parsed lists (carousels, curricula and CourseActModel plates) plus two image URL
 * strings.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.CarouselModel;
import com.lorvelix.fit.common.model.CourseActModel;
import com.lorvelix.fit.common.model.CurriculumModel;

import java.io.Serializable;
import java.util.ArrayList;

public class BannerReformer extends BaseReformer implements Serializable {
    /**
     * Setting serialVersionUID explicitly stops Java serialization from computing one from the
     * class shape. As a result, adding a field does not by itself stop earlier serialized
     * instances from being read.
     */
    private static final long serialVersionUID = 1L;
    public ArrayList<CarouselModel> _carouselArray;
    public ArrayList<CurriculumModel> _curriculumArray;
    public ArrayList<CourseActModel> lstPlate;
    public String imgUrl;
    public String imgKckUrl;
}
