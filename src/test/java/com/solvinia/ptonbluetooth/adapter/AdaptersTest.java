/*
 * Robolectric tests for three list adapters, each driven by real RecyclerView binding rather than
 * by calling the adapter's methods alone. The helper `show` attaches an adapter to a fixed-size
 * RecyclerView and lays it out so its rows are bound. After that, `text` and `getViewByPosition`
 * can read the bound cells. The check-row test skips the RecyclerView. It builds one row and its
 * holder by hand and binds the same holder to two items in turn, as happens when a row is reused.
 */
package com.solvinia.ptonbluetooth.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.model.BaseSensorBean;
import com.solvinia.ptonbluetooth.model.BiaoBean;
import com.solvinia.ptonbluetooth.model.CheckBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Measures and lays out at an exact 480×800 so the rows are created and bound at once.
     * `getViewByPosition` only finds views of rows that are bound, so the tests need this layout
     * before reading any cell.
     */
    private RecyclerView show(BaseQuickAdapter<?, ?> adapter) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    /**
     * Reads the text of view id in the bound row at position. It throws if that row is not bound.
     */
    private static String text(BaseQuickAdapter<?, ?> adapter, RecyclerView rv, int position, int id) {
        return ((TextView) adapter.getViewByPosition(rv, position, id)).getText().toString();
    }

    @Test
    public void biaoRowsShowUnsetPointAsEmpty() {
        BiaoBean set = new BiaoBean();
        set.setPoint(5);
        set.setResult1("1.5");
        // The first item is left at its defaults, and the second has a point and a first result
        // set, to compare how each is shown.
        BiaoAdapter adapter = new BiaoAdapter(R.layout.adapter_biao_item, Arrays.asList(new BiaoBean(), set));
        RecyclerView rv = show(adapter);

        // An item whose point was never set shows an empty cell, not a zero.
        assertEquals("", text(adapter, rv, 0, R.id.et_point));
        // The point 5 is shown as "5.0", so the adapter formats it as a decimal number.
        assertEquals("5.0", text(adapter, rv, 1, R.id.et_point));
        assertEquals("1.5", text(adapter, rv, 1, R.id.et_result1));
        // EditSensorFragment stops at the first row without a view.
        assertNull(adapter.getViewByPosition(rv, 2, R.id.et_point));
    }

    @Test
    public void sensorRowClicksReachTheListeners() {
        BaseSensorBean first = new BaseSensorBean();
        BaseSensorBean second = new BaseSensorBean();
        second.setXH("S-2");
        ChooseSensorAdapter adapter = new ChooseSensorAdapter(R.layout.adapter_choose_sensor_item, Arrays.asList(first, second));
        // Each slot starts at -1, so a listener that is never called leaves a value that fails the
        // assertions. Slots 0 and 1 hold the child click's view id and position, and slot 2 holds
        // the item click's position.
        final int[] got = {-1, -1, -1};
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                got[0] = view.getId();
                got[1] = position;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                got[2] = position;
            }
        });
        RecyclerView rv = show(adapter);

        assertEquals("S-2", text(adapter, rv, 1, R.id.tv_device_name));
        // Clicking the check box of row 1 must reach the child-click listener with the box's own
        // id and that row's position.
        adapter.getViewByPosition(rv, 1, R.id.sel_check).performClick();
        assertEquals(R.id.sel_check, got[0]);
        assertEquals(1, got[1]);
        // Clicking the whole first row goes to the item-click listener instead, with position 0.
        rv.getChildAt(0).performClick();
        assertEquals(0, got[2]);
    }

    @Test
    public void checkRowRecycledForAnotherItemShowsThatItemsNumbers() {
        final Context context = RuntimeEnvironment.getApplication();
        CheckBean first = new CheckBean();
        first.setPoint("10");
        first.setValue1("10.2");
        first.setDeviation1("2.00%");
        CheckBean second = new CheckBean();
        second.setPoint("20");
        // Layout id 0 and the context set in an instance initializer are enough here, because the
        // test builds the row and its holder itself instead of letting the adapter inflate one.
        CheckAdapter adapter = new CheckAdapter(0, Arrays.asList(first, second)) {{ mContext = context; }};
        LinearLayout row = new LinearLayout(context);
        row.setId(R.id.linear_layout);
        // The row holds only the three fields the binding writes, each found by its id.
        for (int id : new int[]{R.id.et_point, R.id.et_value, R.id.et_deviation}) {
            EditText field = new EditText(context);
            field.setId(id);
            row.addView(field);
        }
        BaseViewHolder holder = new BaseViewHolder(row);
        // Binding to the first item fills its value, 10.2.
        adapter.onBindViewHolder(holder, 0);
        assertEquals("10.2", ((TextView) row.findViewById(R.id.et_value)).getText().toString());
        adapter.onBindViewHolder(holder, 1);
        // The second item has only a point, so after it is bound to the same holder the value and
        // deviation must be empty. That gives "20||". A binding that skipped unset fields would
        // leave the first item's "10.2" showing.
        assertEquals("20||", ((TextView) row.findViewById(R.id.et_point)).getText() + "|"
                + ((TextView) row.findViewById(R.id.et_value)).getText() + "|"
                + ((TextView) row.findViewById(R.id.et_deviation)).getText());
    }
}
