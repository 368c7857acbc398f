/*
 * Callback interface that passes a chosen return type as a string.
 */
package com.ixtetia.comfuture.view;

public interface ReturnTypeListener {

    void setOnItem(String returnType);
}
