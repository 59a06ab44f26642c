// Stand-in for the unpublished LitePal (org.litepal): the query that LitePal.where(...) returns.
package org.litepal;

import java.util.List;

public class FluentQuery {
    private final String[] mConditions;

    FluentQuery(String[] conditions) {
        mConditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, mConditions);
    }
}
