package org.quatavex.yamibou.operation.view;

/**
 * マーカーインターフェースです。
 */
public interface UntaskedATLE {
}
