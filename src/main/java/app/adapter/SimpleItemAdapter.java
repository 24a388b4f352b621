/*
 * Specializes ItemModelAdapter with Model equal to Item and supplies b6.f_2.g as the transform;
 * the unchecked cast relies on that field accepting and returning Item.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import t6.l_2;

import x5.j_2;

/**
 * Adapter whose models are the items themselves.
 *
 * @param <Item> the type of items the adapter contains
 */
public class SimpleItemAdapter<Item extends j_2<? extends RecyclerView.ViewHolder>> extends ItemModelAdapter<Item, Item> {

    @SuppressWarnings("unchecked")
    public SimpleItemAdapter() {
        super((l_2<? super Item, ? extends Item>) (l_2) b6.f_2.g);

        // The value is read but not used.
        int ignored = b6.g_2.a;
    }
}
