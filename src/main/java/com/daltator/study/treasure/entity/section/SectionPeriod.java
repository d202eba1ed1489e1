/*
 * Adapts a PeriodBean to a sectioned list row. The first constructor builds a header or non-header
 * row from a title. The second wraps the bean and records the header text it sits under.
 */
package com.daltator.study.treasure.entity.section;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.daltator.study.treasure.entity.study.PeriodBean;

public class SectionPeriod extends SectionEntity {
    public SectionPeriod(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionPeriod(PeriodBean bean, String header) {
        super(bean);
        this.header = header;
    }
}
