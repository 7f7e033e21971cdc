package org.quatavex.yamibou.operation.view;

import java.awt.datatransfer.DataFlavor;

/**
 * 複数クラスで利用される定数。
 */
public class Constant {
    /** ArticleTaskListElement DataFlavor */
    public static final DataFlavor ARTICLE_TASK_FLAVOR_BASE
        = new DataFlavor(
                DataFlavor.javaJVMLocalObjectMimeType
                + ";class="
                + ArticleTaskListElement.class.getName(),
                "Article and Task");

    /** 受信記事 DataFlavor */
    public static final DataFlavor
        NEW_ARRIVAL_ARTICLE_FLAVOR
        = new DataFlavor(
                DataFlavor.javaJVMLocalObjectMimeType
                + ";class="
                + NewATLE.class.getName(),
                "New Arrival Article");

    /** 振り分け無し記事 DataFlavor */
    public static final DataFlavor
        UNTASKED_ARTICLE_FLAVOR
        = new DataFlavor(
                DataFlavor.javaJVMLocalObjectMimeType
                + ";class="
                + UntaskedATLE.class.getName(),
                "Untasked Article");

    /** 差し戻し記事 DataFlavor */
    public static final DataFlavor
        SENDBACK_ARTICLE_FLAVOR
        = new DataFlavor(
                DataFlavor.javaJVMLocalObjectMimeType
                + ";class="
                + SendBackATLE.class.getName(),
                "Sendback Article");

    /** ARTICLE_TASK_FLAVOR DataFlavors */
    public static final DataFlavor[] ARTICLE_TASK_FLAVORS
        = { ARTICLE_TASK_FLAVOR_BASE, NEW_ARRIVAL_ARTICLE_FLAVOR,
        UNTASKED_ARTICLE_FLAVOR, SENDBACK_ARTICLE_FLAVOR };
}
