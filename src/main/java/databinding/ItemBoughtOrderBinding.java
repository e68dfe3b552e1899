/*
 * Holds typed references to the views of one bought-order list row. A binding comes either from
 * inflate, which creates the row and then hands it to bind, or from bind on a view that already
 * exists. bind casts the root to LinearLayout and looks up each child by id through
 * Bindings.require, so the views are resolved once and then read through the public final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallador.app_real.R;

/** Binding of layout item_bought_order. */
public final class ItemBoughtOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvOrderId;

    @NonNull
    public final TextView tvPayType;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvPayTime;

    @NonNull
    public final View llOrderId;

    @NonNull
    public final ImageView ivRefund;

    private ItemBoughtOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOrderId,
            @NonNull TextView tvPayType, @NonNull TextView tvMoney, @NonNull TextView tvPayTime,
            @NonNull View llOrderId, @NonNull ImageView ivRefund) {
        this.rootView = rootView;
        this.tvOrderId = tvOrderId;
        this.tvPayType = tvPayType;
        this.tvMoney = tvMoney;
        this.tvPayTime = tvPayTime;
        this.llOrderId = llOrderId;
        this.ivRefund = ivRefund;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBoughtOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the row's layout_ attributes become LayoutParams for it.
        // Attachment is done by hand, so bind always receives the row's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.item_bought_order, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, because addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBoughtOrderBinding bind(@NonNull View rootView) {
        return new ItemBoughtOrderBinding((LinearLayout) rootView,
                Bindings.require(rootView, R.id.tv_order_id),
                Bindings.require(rootView, R.id.tv_pay_type),
                Bindings.require(rootView, R.id.tv_money),
                Bindings.require(rootView, R.id.tv_pay_time),
                Bindings.require(rootView, R.id.ll_order_id),
                Bindings.require(rootView, R.id.iv_refund));
    }
}
