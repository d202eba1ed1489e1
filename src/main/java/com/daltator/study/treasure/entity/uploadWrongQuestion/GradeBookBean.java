/*
 * Holds an id, a name, a subject id and a subject name, and supplies the text a menu shows for it
 * through BaseMenuItem. The string getters turn null into an empty string, so callers reading
 * single fields never get null back.
 */
package com.daltator.study.treasure.entity.uploadWrongQuestion;

import com.daltator.study.treasure.widget.dialog.BaseMenuItem;

public class GradeBookBean implements BaseMenuItem{

    private String id;
    private String name;
    private int subjectId;
    private String subjectName;

    public String getId() {
        return id == null? "" : id;
    }

    @Override
    public String getMenuText() {
        // Joins the raw fields rather than the null-safe getters, so name "A" with subject "B"
        // gives "A·B", while string concatenation renders an unset field as the text null.
        return name + "·" + subjectName;
    }

    public String getName() {
        return name == null? "" : name;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName == null? "" : subjectName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
