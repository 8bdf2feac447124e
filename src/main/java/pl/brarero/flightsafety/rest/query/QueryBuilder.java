/*
 * Fluent builder that collects paging, sort order, entity ids, the user's event date and field
 * filters, then turns them into a Query. Each setter returns the builder, so calls chain.
 * createQuery passes the builder's own map, list and metadata objects, not copies, so calls made
 * on the builder afterwards also show in that Query.
 */
package pl.brarero.flightsafety.rest.query;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.brarero.flightsafety.rest.user_metadata.UserMetaData;

public class QueryBuilder {

    private Map<String, Object> queryMap = new HashMap<>();
    private int page = 0;
    private int size = 0;
    /**
     * Sort starts as "desc", while page, size and total start at 0 until they are set.
     */
    private String sort = "desc";
    private int total = 0;
    private List<String> entities = new ArrayList<>();
    private UserMetaData user = new UserMetaData();

    /**
     * Writes into the builder's single UserMetaData, and a null date is stored as given.
     */
    public QueryBuilder eventDate(Date date){
        this.user.setEvent_date(date);
        return this;
    }

    public QueryBuilder page(int page) {
        this.page = page;
        return this;
    }
    public QueryBuilder size(int size){
        this.size = size;
        return this;
    }
    public QueryBuilder sort(String sort){
        this.sort = sort;
        return this;
    }
    public QueryBuilder total(int total){
        this.total = total;
        return this;
    }
    public QueryBuilder entities(List<String> entities){
        this.entities = entities;
        return this;
    }
    /**
     * Stores {operator: value} under field. A second call for the same field replaces the first,
     * e.g. dateArg("d","$gt",a) then dateArg("d","$lte",b) leaves only {"$lte": b}.
     */
    public QueryBuilder dateArg(String field, String operator, Date value) {
        Map<String, Date> arg = new HashMap<>();
        arg.put(operator, value);
        queryMap.put(field, arg);
        return this;
    }

    public QueryBuilder booleanArg(String field, String operator, Boolean value) {
        Map<String, Boolean> arg = new HashMap<>();
        arg.put(operator, value);
        queryMap.put(field, arg);
        return this;
    }

    public Query createQuery() {
        return new Query(page, queryMap, size, sort, total, entities, user);
    }

    public Map<String, Object> getQueryMap() {
        return queryMap;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public String getSort() {
        return sort;
    }

    public int getTotal() {
        return total;
    }
}
