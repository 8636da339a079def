// Stand-in for indexablerecyclerview 1.0.x (me.yokeyword.indexablerv.IndexableEntity).
// Written from the app's calls only; it is not the library's code.
package me.yokeyword.indexablerv;

/** An item of an IndexableAdapter: getFieldIndexBy() gives the text (a name) the list is grouped by. */
public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Receives the pinyin the item was sorted by. */
    void setFieldPinyinIndexBy(String pinyin);
}
