/*
 * Holds five display strings: the sport count and its title, the sport time, and the stage name
 * and stage time.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

public class VideoShowModel {
        public String sport_count;//运动数
        public String sport_count_title;//运动title
        public String sport_time;//运动时间
        public String stag_name;//阶段名称
        public String stag_time;//阶段时间
}
