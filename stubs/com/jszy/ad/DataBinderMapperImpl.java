// Stand-in for the ad module's data-binding mapper (a module not in this tree); it owns no layouts.
package com.jszy.ad;

/** Like the data-binding base library's own mapper, it answers "not mine" to every lookup. */
public class DataBinderMapperImpl extends com.tortazo.databinding.DataBinderMapperImpl {
}
