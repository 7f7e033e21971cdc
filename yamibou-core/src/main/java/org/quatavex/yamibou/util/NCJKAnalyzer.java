package org.quatavex.yamibou.util;

import java.io.Reader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;

/**
 * NCJKTokenizerでトークン化するAnalyzer。
 */
public class NCJKAnalyzer extends Analyzer {

    @Override
    public TokenStream tokenStream(String fieldName, Reader reader) {
        return new NCJKTokenizer(reader);
    }
}
