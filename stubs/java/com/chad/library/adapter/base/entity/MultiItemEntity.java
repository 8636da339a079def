// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH) 1.9.x, com.chad.library.adapter.base.entity.MultiItemEntity
// (an abstract class in 1.9.x). Written from the app's calls only; it is not the library's code.
package com.chad.library.adapter.base.entity;

/** An item of a BaseMultiItemQuickAdapter; its item type picks the row layout. */
public abstract class MultiItemEntity {

    protected int itemType;

    public int getItemType() {
        return itemType;
    }
}
