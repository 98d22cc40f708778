/*
 * The base class for list entries, holding the ViewType that each subclass passes to its
 * constructor.
 */
package app.home.viewitem

import space.garlario.x.module.home.bean.ViewType

open class ViewItem(val viewType: ViewType)
