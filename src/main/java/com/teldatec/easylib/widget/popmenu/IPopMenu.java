/*
 * Empty interface that declares no methods.
 */
package com.teldatec.easylib.widget.popmenu;

public interface IPopMenu {
}
