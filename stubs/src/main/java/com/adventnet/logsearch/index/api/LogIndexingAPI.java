/*
 * Stand-in for the maker's log search (indexing) library, which no registry serves. The records
 * handed to it (addData) go into an Apache Lucene index under the index path: each field of the
 * record as a keyword (lower case), its raw line (RAWLOG) and all its values as the searchable text
 * MESSAGE, its time (TIME) for ordering and clean-up, and a PATH_ID that finds the raw line again.
 * A search takes a Lucene query over those fields and answers one batch of hits, newest first.
 */
package com.adventnet.logsearch.index.api;

import com.adventnet.logsearch.search.BatchResult;

import java.io.IOException;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.LowerCaseFilter;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.Tokenizer;
import org.apache.lucene.analysis.core.KeywordTokenizer;
import org.apache.lucene.analysis.miscellaneous.PerFieldAnalyzerWrapper;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.LongPoint;
import org.apache.lucene.document.NumericDocValuesField;
import org.apache.lucene.document.StoredField;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.IndexableField;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.FSDirectory;

public final class LogIndexingAPI {
    private static final LogIndexingAPI INSTANCE = new LogIndexingAPI();

    private LogIndexingAPI() {
    }

    public static LogIndexingAPI getInstance() {
        return INSTANCE;
    }

    private static final String MESSAGE = "MESSAGE";
    private static final String RAWLOG = "RAWLOG";
    private static final String PATH_ID = "PATH_ID";
    private static final String TIME = "TIME";
    private static final String TIME_MS = "TIME_MS";
    private final AtomicLong pathIds = new AtomicLong(System.currentTimeMillis() * 1000);
    private IndexWriter writer;

    /* A field is one keyword in lower case; the text of the record (MESSAGE) is split into words. */
    private static final Analyzer KEYWORD = new Analyzer() {
        protected TokenStreamComponents createComponents(String field) {
            Tokenizer source = new KeywordTokenizer();
            return new TokenStreamComponents(source, new LowerCaseFilter(source));
        }

        protected TokenStream normalize(String field, TokenStream in) {
            return new LowerCaseFilter(in);
        }
    };
    private static final Analyzer ANALYZER = new PerFieldAnalyzerWrapper(KEYWORD, java.util.Collections.<String, Analyzer>singletonMap(MESSAGE, new StandardAnalyzer()));

    private synchronized IndexWriter writer() throws IOException {
        if (writer == null) {
            writer = new IndexWriter(FSDirectory.open(Paths.get(getIndexDirPath())), new IndexWriterConfig(ANALYZER));
        }
        return writer;
    }

    /** Indexes one record: its fields (getFieldNames) and its raw line (RAWLOG). */
    public void addData(LuceneData data) throws IOException {
        Document doc = new Document();
        StringBuilder text = new StringBuilder();
        for (Object name : data.getFieldNames()) {
            String field = ((String) name).toUpperCase();
            Object value = data.get((String) name);
            if (value == null || RAWLOG.equals(field) || PATH_ID.equals(field)) {
                continue;
            }
            if (value instanceof Date) {
                long ms = ((Date) value).getTime();
                doc.add(new LongPoint(TIME_MS, ms));
                doc.add(new NumericDocValuesField(TIME_MS, ms));
                value = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value);
            }
            doc.add(new StringField(field, value.toString().toLowerCase(), Field.Store.NO));
            doc.add(new StoredField(field, value.toString()));
            text.append(value).append(' ');
        }
        Object raw = data.get(RAWLOG);
        if (raw != null) {
            doc.add(new StoredField(RAWLOG, raw.toString()));
            text.append(raw);
        }
        doc.add(new TextField(MESSAGE, text.toString(), Field.Store.NO));
        doc.add(new StringField(PATH_ID, String.valueOf(pathIds.incrementAndGet()), Field.Store.YES));
        writer().addDocument(doc);
    }

    /**
     * The hits of a Lucene query (default field MESSAGE, all words required), newest first: count of
     * them from the start-th.
     */
    public BatchResult search(String query, int start, int count) throws Exception {
        QueryParser parser = new QueryParser(MESSAGE, ANALYZER);
        parser.setDefaultOperator(QueryParser.Operator.AND);
        parser.setAllowLeadingWildcard(true);
        Query q = parser.parse(query);
        try (DirectoryReader reader = DirectoryReader.open(writer())) {
            IndexSearcher searcher = new IndexSearcher(reader);
            TopDocs hits = searcher.search(q, Math.max(1, start + count), new Sort(new SortField(TIME_MS, SortField.Type.LONG, true)));
            List<Map<String, String>> records = new ArrayList<Map<String, String>>();
            for (int i = start; i < hits.scoreDocs.length && i < start + count; i++) {
                records.add(fields(searcher.storedFields().document(hits.scoreDocs[i].doc)));
            }
            return new BatchResult(records, start, searcher.count(q), reader.numDocs());
        }
    }

    /** The raw line of the record indexed under a PATH_ID, null when there is none. */
    public String getRawLog(String pathId) throws IOException {
        try (DirectoryReader reader = DirectoryReader.open(writer())) {
            IndexSearcher searcher = new IndexSearcher(reader);
            TopDocs hits = searcher.search(new TermQuery(new Term(PATH_ID, pathId)), 1);
            return hits.scoreDocs.length == 0 ? null : searcher.storedFields().document(hits.scoreDocs[0].doc).get(RAWLOG);
        }
    }

    private static Map<String, String> fields(Document doc) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (IndexableField f : doc.getFields()) {
            fields.put(f.name(), f.stringValue());
        }
        return fields;
    }

    /** Writes the records indexed so far to the index path. */
    public void flush() {
        try {
            writer().commit();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public void fflush() {
        flush();
    }

    /** Drops the records older than the given days. */
    public void cleanupIndexesByDB(int days) {
        try {
            writer().deleteDocuments(LongPoint.newRangeQuery(TIME_MS, Long.MIN_VALUE, System.currentTimeMillis() - days * 86400000L));
            writer().commit();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /* The field lists the program gives for indexing. */
    private java.util.Map fieldNames = new java.util.HashMap();
    private java.util.Map viewFields = new java.util.HashMap();
    private java.util.Map aliasFieldNames = new java.util.HashMap();
    private String[] logTypeFieldNames;

    public void setFieldNameMap(java.util.HashMap map) {
        fieldNames = map;
    }

    public void addFieldNameMapValues(String type, java.util.List fields) {
        fieldNames.put(type, fields);
    }

    public void addViewFieldsForType(String type, java.util.List fields) {
        viewFields.put(type, fields);
    }

    public void setAliasFieldNamesMap(java.util.HashMap map) {
        aliasFieldNames = map;
    }

    public void setLogTypeFieldNames(String[] names) {
        logTypeFieldNames = names;
    }

    /* The indexing settings (indexPath, archive times ...): read by the settings screens, changed by them. */
    private final java.util.Properties config = new java.util.Properties();
    {
        config.setProperty("indexPath", new java.io.File(System.getProperty("server.dir", "."), "index").getAbsolutePath());
    }

    public java.util.Properties getProperties() {
        return config;
    }

    public void updateIndexConfigVals(java.util.Properties values) {
        config.putAll(values);
    }

    /** Moves the index to another folder: the next record or search opens it there. */
    public synchronized void updateIndexDirName(String dir) {
        config.setProperty("indexPath", dir);
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            writer = null;
        }
    }

    public String getIndexDirPath() {
        return config.getProperty("indexPath");
    }
}
