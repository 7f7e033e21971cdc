package org.quatavex.yamibou.util.load;

import java.util.Map;

/**
 * Loaderの各EventHandlerが共有する読み込み中の状態。
 */
public class Context {

    /** 読み込み中のレコードのフィールド名と値 */
    private Map<String, String> contentMap;
    /** 読み込み中のフィールドのテキスト */
    private StringBuilder content;

    public Map<String, String> getContentMap() {
        return contentMap;
    }

    public void setContentMap(Map<String, String> contentMap) {
        this.contentMap = contentMap;
    }

    public StringBuilder getContent() {
        return content;
    }

    public void setContent(StringBuilder content) {
        this.content = content;
    }
}
