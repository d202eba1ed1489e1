// Stand-in for EaseMob kefu SDK com.hyphenate.helpdesk.model.EvaluationInfo: the satisfaction levels a rating request
// offers, each with a name and the tags the visitor may pick.
package com.hyphenate.helpdesk.model;

import java.util.ArrayList;
import java.util.List;

public class EvaluationInfo {

    public static class TagInfo {
        private final String name;

        TagInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static class Degree {
        private final int level;
        private final String name;
        private final List<TagInfo> appraiseTag;

        Degree(int level, String name, List<TagInfo> appraiseTag) {
            this.level = level;
            this.name = name;
            this.appraiseTag = appraiseTag;
        }

        int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public List<TagInfo> getAppraiseTag() {
            return appraiseTag;
        }
    }

    private final List<Degree> degrees = new ArrayList<>();

    void addDegree(Degree degree) {
        degrees.add(degree);
    }

    /** The level's degree, or null when the request offers no such level. */
    public Degree getDegree(int level) {
        for (Degree degree : degrees) {
            if (degree.getLevel() == level) {
                return degree;
            }
        }
        return null;
    }
}
