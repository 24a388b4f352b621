/*
 * Adapter that stores items in a k_2 list and reports them to an x5.b_2 owner. setNewList runs the
 * preprocessor, may reapply the filter and lets every registered extension see the new items. It
 * then works out this adapter's starting offset and passes the items and that offset to the list.
 * Reads go through b, which rejects null entries, and d, which reports zero items while the
 * adapter is disabled.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import t6.l_2;

import x5.d_2;
import x5.e_2;
import x5.h_2;
import x5.j_2;
import x5.k_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ItemModelAdapter<Model, Item extends j_2<? extends RecyclerView.ViewHolder>> extends x5.a_2<Item> {
    public final k_2<Item> itemList;
    public l_2<? super Model, ? extends Item> itemTransform;
    public boolean enabled;
    public h_2<Item> preprocessor;
    public boolean preprocessEnabled;
    public ItemFilter<Model, Item> filter;

    @SuppressWarnings("unchecked")
    public ItemModelAdapter(l_2<? super Model, ? extends Item> itemTransform) {
        b6.c_2<Item> itemList = new b6.c_2<>(null, 1);
        this.itemList = itemList;
        this.itemTransform = itemTransform;
        this.enabled = true;
        this.preprocessor = (h_2<Item>) (h_2) h_2.a;
        this.preprocessEnabled = true;
        this.filter = new ItemFilter<Model, Item>(this);
    }

    @Override
    public void a(x5.b_2<Item> fastAdapter) {
        k_2<Item> itemList = this.itemList;
        // The list gets its own reference to the owner only when it is a b6.b_2; this.a is set in
        // every case.
        if (itemList instanceof b6.b_2) {
            ((b6.b_2) itemList).a = fastAdapter;
        }
        this.a = fastAdapter;
    }

    public ItemModelAdapter<Model, Item> setNewList(List<? extends Item> items, boolean fireEvent, e_2 callback) {
        h_2<Item> itemPreprocessor = this.preprocessor;
        if (this.preprocessEnabled) {
            itemPreprocessor.a(items);
        }
        if (fireEvent) {
            ItemFilter<Model, Item> itemFilter = this.filter;
            // The filter is touched only on a firing update while a constraint is active.
            if (itemFilter.constraint != null) {
                itemFilter.performFiltering(null);
            }
        }
        /**
         * Allow extensions to process the change
         */
        x5.b_2<Item> fastAdapter = this.a;
        if (fastAdapter != null) {
            Collection<d_2<Item>> extensions = fastAdapter.i.values();
            Iterator<d_2<Item>> it = extensions.iterator();
            while (it.hasNext()) {
                ((d_2) it.next()).i(items, fireEvent);
            }
        }
        // The offset is the item count of the first order adapters held by the owner: with order 2
        // and earlier adapters reporting 3 and 5 items, limit is 2 and adapterItemCount becomes 8.
        // It stays 0 when there is no owner, when g is 0 or when order is 0.
        fastAdapter = this.a;
        int adapterItemCount = 0;
        if (fastAdapter != null) {
            int order = this.b;
            if (fastAdapter.g != 0) {
                int limit = Math.min(order, fastAdapter.d.size());
                if (limit > 0) {
                    int index = 0;
                    adapterItemCount = 0;
                    while (true) {
                        int next = index + 1;
                        adapterItemCount += fastAdapter.d.get(index).d();
                        if (next >= limit) {
                            break;
                        }
                        index = next;
                    }
                }
            }
        }
        this.itemList.b(items, adapterItemCount, null);
        return this;
    }

    @Override
    public Item b(int position) {
        Item item = this.itemList.get(position);
        if (item == null) {
            throw new RuntimeException("A normal ModelAdapter does not allow null items.");
        }
        return item;
    }

    @Override
    public int d() {
        boolean z = this.enabled;
        // Disabling hides every item from the owner without clearing itemList.
        return z ? this.itemList.size() : 0;
    }
}
