/*
 * Builds a fixed demo table with the SmartTable library, plus an annotation grid beneath it.
 * Twenty generated rows feed a pinned name column and one image column object that is passed 25
 * times. Each image column draws the same square icon whatever the row's value is. Table-wide
 * settings cover the header font, even-row shading, every grid line, row labels counted from the
 * header, pinned sequences and zoom. The table data is set last so it renders with all of them.
 * The annotation grid starts with an empty adapter and has three columns that do not scroll on
 * their own.
 */
package com.pelvonor.app.ui.activity.teethmatched;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.TableAnnotationAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.TeethMatchedTableBean;
import com.pelvonor.app.ui.iView.teethmatched.ITeethMatchedQueryTableView;
import com.pelvonor.app.ui.presenter.teethmatched.TeethMatchedQueryTablePresenter;
import com.pelvonor.app.utils.CommonUtils;
import com.pelvonor.app.utils.GridDividerItemDecoration;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.format.bg.ICellBackgroundFormat;
import com.bin.david.form.data.format.draw.ImageResDrawFormat;
import com.bin.david.form.data.format.grid.BaseAbstractGridFormat;
import com.bin.david.form.data.format.grid.BaseGridFormat;
import com.bin.david.form.data.format.sequence.NumberSequenceFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TeethMatchedQueryTableActivity extends BaseActivity<TeethMatchedQueryTablePresenter> implements ITeethMatchedQueryTableView {

    @BindView(R.id.finish_iv)
    ImageView finishIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.my_smart_table)
    SmartTable<TeethMatchedTableBean> mySmartTable;
    @BindView(R.id.annotation_RecyclerView)
    RecyclerView annotationRecyclerView;
    private TeethMatchedQueryTablePresenter presenter;
    private TableAnnotationAdapter tableAnnotationAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_teeth_matched_table;
    }

    @Override
    protected void initPresenter() {
        this.presenter = new TeethMatchedQueryTablePresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        // Three cells per row; refusing vertical scrolling leaves scrolling to the enclosing
        // layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3){
            @Override
            public boolean canScrollVertically() {
                //禁止竖向下拉
                return false;
            }
        };
        annotationRecyclerView.setLayoutManager(gridLayoutManager);
        // Spaces the grid cells 10dp apart with a white divider.
        final GridDividerItemDecoration recyclerSpace = new GridDividerItemDecoration(CommonUtils.dip2px(this, 10), getResources().getColor(R.color.color_white));
        annotationRecyclerView.addItemDecoration(recyclerSpace);
        // Starts empty, and nothing in this class adds items to it.
        tableAnnotationAdapter = new TableAnnotationAdapter(this, new ArrayList<>());
        annotationRecyclerView.setAdapter(tableAnnotationAdapter);


        // Sample rows are named "1#" to "20#", with a second value of 0 to 19.
        final List<TeethMatchedTableBean> rows = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            TeethMatchedTableBean row = new TeethMatchedTableBean(i + 1 + "#", i);
            rows.add(row);
        }

        // Binds to the bean's "name" field by name. Fixed keeps the column pinned while the table
        // scrolls sideways, and the count totals it enables are hidden later by
        // setShowCount(false).
        Column<String> nameColumn = new Column<>("刀翼号", "name");
        nameColumn.setAutoCount(true);
        nameColumn.setFixed(true);


        int size = DensityUtils.dp2px(this, 18);
        // Titled "1" and bound to the "type" field; each cell draws an 18dp square icon.
        com.bin.david.form.data.column.Column<Integer> column = new com.bin.david.form.data.column.Column<>("1", "type", new ImageResDrawFormat<Integer>(size, size) {
            @Override
            protected Context getContext() {
                return TeethMatchedQueryTableActivity.this;
            }

            @Override
            protected int getResourceID(Integer isCheck, String value, int position) {
                // The cell value and position are ignored, so every cell shows the same icon.
                return R.mipmap.ic_table_square;
            }
        });
        // A floor of 38dp by 40dp keeps the icon cells from shrinking around the 18dp image.
        column.setMinWidth(CommonUtils.dip2px(this, 38));
        column.setMinHeight(CommonUtils.dip2px(this, 40));
        FontStyle fontStyle = new FontStyle(this, 14, ContextCompat.getColor(this, R.color.color_666666));
        mySmartTable.getConfig().setColumnTitleStyle(fontStyle);
        // One Column object fills every image slot, so all 25 share the title "1" and the same
        // size settings.
        TableData<TeethMatchedTableBean> tableData = new TableData<>("测试", rows, nameColumn, column, column, column, column, column, column
                , column, column, column, column, column
                , column, column, column, column, column
                , column, column, column, column, column
                , column, column, column, column);
        tableData.setShowCount(false);

        mySmartTable.getConfig().setShowTableTitle(false);
        mySmartTable.getConfig().setTableGridFormat(new BaseGridFormat() {
            @Override
            public void drawTableBorderGrid(Canvas canvas, int left, int top, int right, int bottom, Paint paint) {
                paint.setStrokeWidth(10);
                paint.setColor(Color.GREEN);
                canvas.drawRect(left, top, right, bottom, paint);
            }
        });

        ICellBackgroundFormat<CellInfo> backgroundFormat = new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Rows 0, 2, 4 and so on get the light grey; returning 0 leaves odd rows without
                // that tint.
                if (cellInfo.row % 2 == 0) {
                    return ContextCompat.getColor(TeethMatchedQueryTableActivity.this, R.color.color_f7f7f7);
                }
                return 0;
            }
        };

        // This grid format draws every vertical line, horizontal line and column-title divider.
        mySmartTable.getConfig()
                .setContentCellBackgroundFormat(backgroundFormat)
                .setTableGridFormat(new BaseAbstractGridFormat() {
                    @Override
                    protected boolean isShowVerticalLine(int col, int row, CellInfo cellInfo) {
                        return true;
                    }

                    @Override
                    protected boolean isShowHorizontalLine(int col, int row, CellInfo cellInfo) {
                        return true;
                    }

                    @Override
                    protected boolean isShowColumnTitleVerticalLine(int col, Column column) {
                        return true;
                    }
                });

        tableData.setYSequenceFormat(new NumberSequenceFormat() {
            @Override
            public String format(Integer integer) {

                // Sequence 1 labels the header row, and each later number is shifted down by one:
                // 2 shows "1#" and 21 shows "20#", which matches the row names.
                return integer == 1 ? "刀翼号" : (integer - 1) + "#";
            }
        });
        // Pinning both sequences keeps the row labels in view while the table scrolls.
        mySmartTable.getConfig().setFixedYSequence(true);
        mySmartTable.getConfig().setHorizontalPadding(10);
        mySmartTable.getConfig().setVerticalPadding(10);
        mySmartTable.getConfig().setShowXSequence(false).setShowYSequence(true);

        // Zoom is allowed between 1x and 2x.
        mySmartTable.setZoom(true, 2, 1);
        mySmartTable.getConfig().setFixedXSequence(true);
        // Set after all config calls so the first layout already uses them.
        mySmartTable.setTableData(tableData);

    }

    @OnClick(R.id.finish_iv)
    public void onViewClicked() {
        finish();
    }
}
