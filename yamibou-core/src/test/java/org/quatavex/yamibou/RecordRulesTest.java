package org.quatavex.yamibou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.junit.Test;
import org.quatavex.yamibou.record.Author;

public class RecordRulesTest {

    @Test
    public void authorPasswordIsSaltedShaOfRawPassword() {
        Author a = TestIndex.author("carol", "秘密pw");
        assertTrue(a.isRawPasswordMatches("秘密pw"));
        assertFalse(a.isRawPasswordMatches("秘密PW"));
        assertFalse(a.isRawPasswordMatches(a.getPassword()));
        assertTrue(a.getPassword().matches("[0-9a-f]{40}"));
        // Same raw password, other id: other hash.
        assertNotEquals(a.getPassword(), TestIndex.author("carol", "秘密pw").getPassword());
    }

    @Test
    public void analyzerSplitsMixedCjkAndLatinText() throws Exception {
        TokenStream ts = Indexer.createAnalyzer().tokenStream("content", new StringReader("Lucene検索テスト, ＡＢｃ 3.14. [Bug] ｶﾞｿﾘﾝ"));
        List<String> texts = new ArrayList<String>();
        List<String> offsets = new ArrayList<String>();
        for (Token t = ts.next(); t != null; t = ts.next()) {
            texts.add(t.termText());
            offsets.add(t.startOffset() + "-" + t.endOffset());
        }
        assertEquals(Arrays.asList("lucene", "検", "検索", "索", "索テ", "テ", "テス", "ス", "スト", "ト",
                "abc", "3.14", "[bug]", "ｶﾞｿﾘﾝ"), texts);
        // A bigram spans both of its characters in the source text.
        assertEquals("6-8", offsets.get(texts.indexOf("検索")));
    }
}
