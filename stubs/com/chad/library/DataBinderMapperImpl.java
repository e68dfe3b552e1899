// Stand-in for BaseRecyclerViewAdapterHelper's data-binding mapper (its 4.x AAR ships none); it owns no layouts.
package com.chad.library;

/** Like the data-binding base library's own mapper, it answers "not mine" to every lookup. */
public class DataBinderMapperImpl extends com.tortazo.databinding.DataBinderMapperImpl {
}
