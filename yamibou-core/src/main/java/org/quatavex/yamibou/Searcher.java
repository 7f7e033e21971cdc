package org.quatavex.yamibou;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.Validate;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.ConstantScoreRangeQuery;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.similar.SimilarityQueries;
import org.quatavex.yamibou.record.AbstractRecord;

/**
 * Search index class.
 * @param <T> record type
 */
public class Searcher<T extends AbstractRecord> {
    /**
     * Clauses added through addExclude*, addRangeLimit and dump stay for the life of this Searcher
     * and apply to every later search.
     */
    private BooleanQuery extQuery = new BooleanQuery();
    private List<T> recordList;
    private int hitLength;
    private Query lastQuery;
    private Sort sort = Sort.RELEVANCE;

    /**
     * Returns last search query object.
     * @return search query
     */
    public Query getLastQuery() {
        return lastQuery;
    }

    private Query createKeywordQuery(String field, String keyword) {
        // With AND as the default operator, every keyword must match.
        QueryParser p = new QueryParser(field, Indexer.createAnalyzer());
        p.setDefaultOperator(QueryParser.Operator.AND);

        try {
            // Full-width spaces become ASCII spaces, so they separate terms like ordinary spaces.
            return p.parse(keyword.replace('\u3000', ' '));
        } catch (ParseException e) {
            // Parse errors surface as IllegalArgumentException.
            throw new IllegalArgumentException("bad keyword", e);
        }
    }

    /**
     * Adds excluding keyword expression.
     * @param field field name
     * @param keyword keyword
     */
    public void addExcludeKeyword(String field, String keyword) {
        extQuery.add(createKeywordQuery(field, keyword), BooleanClause.Occur.MUST_NOT);
    }

    /**
     * Adds exactly excluding expression.
     * @param field field name
     * @param value expected exact matched string
     */
    public void addExclude(String field, String value) {
        extQuery.add(new TermQuery(new Term(field, value)), BooleanClause.Occur.MUST_NOT);
    }

    /**
     * Adds date range limit.
     * @param field field name
     * @param rangeLower starting point in date range
     * @param rangeUpper ending point in date range
     */
    public void addRangeLimit(String field, Date rangeLower, Date rangeUpper) {
        // Both ends are inclusive. As a MUST clause it restricts every later search on this
        // Searcher.
        extQuery.add(new ConstantScoreRangeQuery(field,
                Converter.fromDate(rangeLower),
                Converter.fromDate(rangeUpper),
                true, true), BooleanClause.Occur.MUST);
    }

    /**
     * Returns the record with the given id.
     * @param id record id
     * @return record object
     * @throws IOException thrown if I/O failed
     */
    public T getInstance(UUID id) throws IOException {
        Validate.notNull(id);
        SingleHitListener<T> listener = new SingleHitListener<T>();

        // Looks up by the exact value of the "id" field.
        Query q = new TermQuery(new Term("id", id.toString()));
        // More than one document with this id throws IllegalStateException from the listener. No
        // match returns null.
        this.lastQuery = Indexer.search(q, extQuery, listener, sort);

        return listener.getRecord();
    }

    /**
     * Overwrites recordList, hitLength and lastQuery from any earlier search.
     */
    private void search(Query q, int offset, int maxLength) throws IOException {
        MultiHitListener<T> listener = new MultiHitListener<T>(offset, maxLength);

        lastQuery = Indexer.search(q, extQuery, listener, sort);
        recordList = listener.getRecordList();
        hitLength = listener.getHitLength();
    }

    /**
     * Searches records contains keyword.
     * <p>
     * This passes query expression contains keyword to the Lucene index.
     * </p>
     * @param field field name
     * @param keyword keyword
     * @param offset hit index offset from start
     * @param maxLength max number of return records
     * @throws IOException thrown if I/O error occurs
     */
    public void contains(String field, String keyword, int offset, int maxLength) throws IOException {
        Validate.notNull(field);
        Validate.notNull(keyword);
        search(createKeywordQuery(field, keyword), offset, maxLength);
    }

    /**
     * Searches records exactly matched string.
     * @param field field name
     * @param value expected exact matched string
     * @param offset hit index offset from start
     * @param maxLength max number of return records
     * @throws IOException thrown if I/O error occurs
     */
    public void matches(String field, String value, int offset, int maxLength) throws IOException {
        Validate.notNull(field);
        Validate.notNull(value);
        search(new TermQuery(new Term(field, value)), offset, maxLength);
    }

    /**
     * Searches records exactly matched string.
     * @param field field name
     * @param valueSet expected exact matched string array
     * @param offset hit index offset from start
     * @param maxLength max number of return records
     * @throws IOException thrown if I/O error occurs
     */
    public void matches(String field, Collection<String> valueSet, int offset, int maxLength) throws IOException {
        Validate.notNull(field);
        Validate.notNull(valueSet);

        BooleanQuery q = new BooleanQuery();
        for (String value : valueSet) {
            // As SHOULD clauses, any one value matches. An empty valueSet gives an empty query
            // that matches nothing.
            q.add(new TermQuery(new Term(field, value)), BooleanClause.Occur.SHOULD);
        }

        search(q, offset, maxLength);
    }

    /**
     * Dumps all index data.
     * @param offset hit index offset from start
     * @param maxLength max number of return records
     * @throws IOException thrown if I/O error occurs
     */
    public void dump(int offset, int maxLength) throws IOException {
        // These exclusions persist on this Searcher, so cache records stay hidden from later
        // searches too.
        addExclude("type", AbstractRecord.Implements.RECENT_POST_CACHE.toString());
        addExclude("type", AbstractRecord.Implements.THREAD_CACHE.toString());
        search(new MatchAllDocsQuery(), offset, maxLength);
    }

    /**
     * Searches threads smailar to expected text.
     * @param field field name
     * @param value expected exact matched string
     * @param offset hit index offset from start
     * @param maxLength max number of return records
     * @throws IOException thrown if I/O error occurs
     */
    public void similars(String field, String value, int offset, int maxLength) throws IOException {
        Validate.notNull(field);
        Validate.notNull(value);

        // A null stop-word set means no words are dropped from the similarity query.
        search(SimilarityQueries.formSimilarQuery(value, Indexer.createAnalyzer(), field, null), offset, maxLength);
    }

    /**
     * Returns total hit number.
     * @return total hit number
     */
    public int getHitLength() {
        return hitLength;
    }

    public List<T> getRecordList() {
        return recordList;
    }

    /**
     * Returns sort option value.
     * @return sort option
     */
    public Sort getSort() {
        return sort;
    }

    /**
     * Sets sort option value.
     * @param sort sort option
     */
    public void setSort(Sort sort) {
        this.sort = sort;
    }
}
