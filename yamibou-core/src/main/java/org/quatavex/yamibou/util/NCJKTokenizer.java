/*
 * Splits text into lowercase Lucene tokens: runs of letters, numbers that may contain dots,
 * bracketed tags, and, for hiragana, katakana and CJK ideographs, every single character plus the
 * pair it forms with the next one. Each next call reads characters through a refillable 256-char
 * buffer and dispatches them in nextImpl, whose helpers recurse back into nextImpl or next until a
 * token is complete. State such as isAfter1g, lastChar and the tag fields survives between calls,
 * so a pushed-back character or a pending pair carries into the following token. Offsets come from
 * pos, the count of characters consumed so far; for example, "日本語" yields 日(0,1), 日本(0,2), 本(1,2),
 * 本語(1,3), 語(2,3).
 */
package org.quatavex.yamibou.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.nio.CharBuffer;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.Tokenizer;

/**
 * CJK文字を1文字ずつ、および連続する2文字の組としてトークン化するTokenizer。
 */
public class NCJKTokenizer extends Tokenizer  {

    /**
     * append and appendTag silently drop characters beyond this length, so longer words are
     * truncated to 255 chars.
     */
    private static final int MAX_WORD_LEN = 255;
    private static final int IO_BUFFER_SIZE = 256;

    private static final char TAG_START = '[';
    private static final char TAG_END = ']';

    /**
     * inputBuffer is kept in read mode; the constructor's clear then flip leaves it empty, so the
     * first next call triggers a fill.
     */
    private final CharBuffer inputBuffer = CharBuffer.allocate(IO_BUFFER_SIZE);
    private final CharBuffer outputBuffer = CharBuffer.allocate(MAX_WORD_LEN);
    private final CharBuffer tagBuffer = CharBuffer.allocate(MAX_WORD_LEN);

    private boolean isInTag;
    /**
     * Set after a single CJK token is emitted; lastChar then holds that character so the next
     * character can be tested for a pair.
     */
    private boolean isAfter1g;
    private char lastChar;

    /**
     * pos counts characters consumed, and start is the offset of the current token's first
     * character.
     */
    private int pos;
    private int start;
    private int tagStart;

    /**
     * Kind of token the current next call is building; a character of another kind is pushed back
     * and ends the token.
     */
    enum GoingOn {
        BEGIN,
        WORD,
        CJK,
        TAG,
        DIGIT;
    }

    private GoingOn goingOn;

    /**
     * Returns false only at end of stream; a read of zero chars returns true with an empty buffer,
     * which get then treats as the end.
     */
    private boolean fill() throws IOException {
        inputBuffer.clear();
        int r = input.read(inputBuffer);
        inputBuffer.flip();
        return r != -1;
    }

    /**
     * Callers catch EOFException as the signal that input is exhausted.
     */
    private char get() throws IOException, EOFException {
        if (!inputBuffer.hasRemaining()) {
            if (!fill()) {
                throw new EOFException("input end");
            }
            if (!inputBuffer.hasRemaining()) {
                throw new EOFException("input end");
            }
        }
        ++pos;
        return inputBuffer.get();
    }

    /**
     * Undoes exactly the latest get; the character is still in the buffer because get always
     * leaves the position at least 1.
     */
    private void putBack() {
        inputBuffer.position(inputBuffer.position() - 1);
        --pos;
    }

    private void append(char c) {
        if (outputBuffer.position() == outputBuffer.capacity())
            return;
        outputBuffer.append(c);
    }

    private void appendTag(char c) {
        if (tagBuffer.position() == tagBuffer.capacity())
            return;
        tagBuffer.append(c);
    }

    public NCJKTokenizer(Reader input) {
        this.input = input;
        inputBuffer.clear();
        inputBuffer.flip();
    }

    @Override
    public Token next() throws IOException {
        goingOn = GoingOn.BEGIN;
        outputBuffer.clear();
        if (!inputBuffer.hasRemaining() && !fill())
            return null;

        char c;
        try {
            c = get();
        }
        catch (EOFException e) {
            return null;
        }
        // get has already advanced pos, so the character just read sits at pos - 1.
        start = pos - 1;

        return nextImpl(c);
    }

    private Token nextImpl(char c) throws IOException {
        // A pending pair is checked first, ahead of tag and block handling.
        if (isAfter1g)
            return after1g(c);

        if (c == TAG_START) {
            tagBuffer.clear();
            isInTag = true;
            tagStart = start;
        }

        if (isInTag)
            appendTag(c);

        if (c == TAG_END) {
            isInTag = false;
            tagBuffer.flip();
            if (tagBuffer.hasRemaining())
                return new Token(tagBuffer.toString().toLowerCase(), tagStart, pos);
        }

        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.BASIC_LATIN) {
            return separatedWord(c);
        }
        else if (ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            // 65248 is the distance from fullwidth to basic Latin, e.g. fullwidth 'Ａ' (65313) -
            // 65248 = 'A' (65). Other chars of the block, such as halfwidth katakana, are kept.
            int i = c;
            // convert fullwidth ASCII into basic latin automatically
            if (c <= '\uFF5E')
                i -= 65248;
            return separatedWord((char)i);
        }
        else if (isCJK(ub)) {
            return cjk(c);
        }
        else {
            // Other Unicode blocks
            return separatedWord(c);
        }
    }

    private boolean isCJK(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return isCJK(ub);
    }

    private boolean isCJK(Character.UnicodeBlock ub) {
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
            ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
            ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B ||
            ub == Character.UnicodeBlock.HIRAGANA ||
            ub == Character.UnicodeBlock.KATAKANA;
    }

    /**
     * Letters are gathered one per recursion through nextImpl; a digit arriving after letters is
     * pushed back, so "v2" gives "v" and then "2".
     */
    private Token separatedWord(char c) throws IOException {
        if (goingOn != GoingOn.BEGIN && goingOn != GoingOn.WORD) {
            putBack();
            return generateToken();
        }
        goingOn = GoingOn.WORD;
        if (Character.isLetter(c)) {
            append(c);
            try {
                c = get();
            }
            catch (EOFException e) {
                return generateToken();
            }
            return nextImpl(c);
        }
        else if (Character.isDigit(c)) {
            // A number only starts a token when nothing has been collected yet; its digits and
            // dots are read in this loop rather than through nextImpl.
            if (outputBuffer.position() == 0) {
                append(c);
                while (true) {
                    try {
                        c = get();
                    }
                    catch (EOFException e) {
                        // Only one trailing dot is dropped: "1.2." becomes "1.2", while "1.."
                        // becomes "1.".
                        if (outputBuffer.get(outputBuffer.position() - 1) == '.')
                            outputBuffer.position(outputBuffer.position() - 1);
                        return generateToken();
                    }
                    if (Character.isDigit(c) || c == '.') {
                        append(c);
                        // Digits read here bypass nextImpl, so they are added to an open tag
                        // explicitly.
                        if (isInTag)
                            appendTag(c);
                    }
                    else {
                        putBack();
                        if (outputBuffer.get(outputBuffer.position() - 1) == '.')
                            outputBuffer.position(outputBuffer.position() - 1);
                        return generateToken();
                    }
                }
            }
            else {
                putBack();
                return generateToken();
            }
        }
        else {
            // Spaces and punctuation end the token and are consumed; with nothing collected yet,
            // the character is skipped by starting next again.
            if (outputBuffer.position() == 0)
                return next();
            else
                return generateToken();
        }
    }

    private Token cjk(char c) throws IOException {
        // For "ab日", the ideograph reaches this point while the word is being built, so it is
        // pushed back and "ab" is returned first.
        if (goingOn != GoingOn.BEGIN && goingOn != GoingOn.CJK) {
            putBack();
            return generateToken();
        }
        goingOn = GoingOn.CJK;
        lastChar = c;
        isAfter1g = true;
        append(c);
        return generateToken();
    }

    /**
     * For a CJK follower, start moves back one to cover lastChar, and the follower is pushed back
     * so the next call emits it alone and may pair it again.
     */
    private Token after1g(char c) throws IOException {
        isAfter1g = false;
        if (isCJK(c)) {
            --start;
            append(lastChar);
            append(c);
            Token t = generateToken();
            putBack();
            return t;
        }
        else
            return nextImpl(c);
    }

    /**
     * An empty buffer yields null; the text is lowercased using the default locale.
     */
    private Token generateToken() {
        outputBuffer.flip();
        if (!outputBuffer.hasRemaining())
            return null;
        return new Token(outputBuffer.toString().toLowerCase(), start, pos);
    }
}
