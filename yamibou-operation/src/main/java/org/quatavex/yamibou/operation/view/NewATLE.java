package org.quatavex.yamibou.operation.view;

/**
 * マーカーインタフェース.
 */
public interface NewATLE
{

}
