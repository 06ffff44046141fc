// Stands in for Android-PickerView 3.x OptionsPickerView (Builder form): picks with the project's widget.pickview picker.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

public class OptionsPickerView<T> extends com.bm.cown.widget.pickview.OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(final Builder builder) {
        super(builder.context);
        setCyclic(builder.cyclic);
        setCancelable(builder.outSideCancelable);
        setOnoptionsSelectListener(new com.bm.cown.widget.pickview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The View argument passed on is always null here.
                builder.listener.onOptionsSelect(options1, option2, options3, null);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private boolean cyclic, outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        // the picker keeps its own text size
        public Builder setContentTextSize(int size) {
            return this;
        }

        /**
         * Only cyclic1 is kept and applied to the whole picker, unlike the library, where each of
         * the three wheels is set on its own.
         */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic = cyclic1;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
