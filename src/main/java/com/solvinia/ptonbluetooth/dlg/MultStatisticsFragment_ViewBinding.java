/*
 * Binds the four header TextViews of MultStatisticsFragment on top of the base bindings and clears
 * them again on unbind. The super constructor runs first, so the recycler, report header fields
 * and button listeners are wired before these lookups. Each lookup fails with Butterknife's
 * required-view error if the id is missing or is not a TextView.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solvinia.ptonbluetooth.R;

public class MultStatisticsFragment_ViewBinding extends StatisticsFragment_ViewBinding
{
    private MultStatisticsFragment target;

    public MultStatisticsFragment_ViewBinding(MultStatisticsFragment target, View source)
    {
        super(target, source);

        this.target = target;

        target.statisitics_t1 = Utils.findRequiredViewAsType(source, R.id.statisitics_t1, "field 'statisitics_t1'", TextView.class);
        target.statisitics_t2 = Utils.findRequiredViewAsType(source, R.id.statisitics_t2, "field 'statisitics_t2'", TextView.class);
        target.statisitics_t3 = Utils.findRequiredViewAsType(source, R.id.statisitics_t3, "field 'statisitics_t3'", TextView.class);
        target.statisitics_t4 = Utils.findRequiredViewAsType(source, R.id.statisitics_t4, "field 'statisitics_t4'", TextView.class);
    }

    @Override
    public void unbind()
    {
        MultStatisticsFragment target = this.target;
        // Rejects a second unbind, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statisitics_t1 = null;
        target.statisitics_t2 = null;
        target.statisitics_t3 = null;
        target.statisitics_t4 = null;

        // The base bindings and click listeners are released last, after this subclass's own
        // fields.
        super.unbind();
    }
}
