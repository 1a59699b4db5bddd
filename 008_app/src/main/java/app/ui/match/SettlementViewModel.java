package app.ui.match;

import com.tencent.kuikly.core.reactive.collection.ObservableList;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * 父类：s.b.a.a.a.n<br></br>
 * 功能：结算数据视图模块<br></br>
 * 核心逻辑：<br></br>
 * 管理A/B两方结算数据列表、结算数据列表、结算数据和结算状态
 */
public final class SettlementViewModel extends s.b.a.a.a.n {

    /**
     * The three list delegates are created with no argument; only settlementData and settled get
     * explicit initial values.
     */
    public final ReadWriteProperty settlementADataList$delegate = s.b.a.a.a.i.a();
    public final ReadWriteProperty settlementBDataList$delegate = s.b.a.a.a.i.a();
    public final ReadWriteProperty settlementDataList$delegate = s.b.a.a.a.i.a();
    public final ReadWriteProperty settlementData$delegate = s.b.a.a.a.i.b(new StyleConfig());
    /**
     * A new model starts as not settled.
     */
    public final ReadWriteProperty settled$delegate = s.b.a.a.a.i.b(false);
    public static final KProperty[] properties;

    static {
        // The array indexes are fixed: 0 A list, 1 B list, 2 combined list, 3 data, 4 settled.
        // Each accessor reads its delegate with the matching index.
        KProperty[] props = new KProperty[5];
        t.p.c.m aListProperty = new t.p.c.m(t.p.c.t_2.a(SettlementViewModel.class), "settlementADataList",
                "getSettlementADataList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        t.p.c.t_2.a.a(aListProperty);
        props[0] = aListProperty;
        t.p.c.m bListProperty = new t.p.c.m(t.p.c.t_2.a(SettlementViewModel.class), "settlementBDataList",
                "getSettlementBDataList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        t.p.c.t_2.a.a(bListProperty);
        props[1] = bListProperty;
        t.p.c.m listProperty = new t.p.c.m(t.p.c.t_2.a(SettlementViewModel.class), "settlementDataList",
                "getSettlementDataList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        t.p.c.t_2.a.a(listProperty);
        props[2] = listProperty;
        t.p.c.m dataProperty = new t.p.c.m(t.p.c.t_2.a(SettlementViewModel.class), "settlementData",
                "getSettlementData()Lcom/tencent/tmes/jalderel/page/matchdata/SettlementData;");
        t.p.c.t_2.a.a(dataProperty);
        props[3] = dataProperty;
        // The property name here is isSettled, the name of the boolean getter, not the delegate
        // field name settled.
        t.p.c.m settledProperty = new t.p.c.m(t.p.c.t_2.a(SettlementViewModel.class), "isSettled", "isSettled()Z");
        t.p.c.t_2.a.a(settledProperty);
        props[4] = settledProperty;
        properties = props;
    }


    /**
     * 设置A方结算数据列表
     *
     * @param list A方结算数据列表对象
     */
    public final void setSettlementADataList(ObservableList<StyleConfig> list) {
        // The Kotlin setter rejects null, reporting the parameter as "<set-?>" and then throwing;
        // a list must always be passed in.
        if (list == null) {
            t.p.c.j.a("<set-?>");
            throw null;
        } else {
            settlementADataList$delegate.setValue(this, properties[0], list);
        }
    }


    /**
     * 设置B方结算数据列表
     *
     * @param list B方结算数据列表对象
     */
    public final void setSettlementBDataList(ObservableList<StyleConfig> list) {
        if (list == null) {
            t.p.c.j.a("<set-?>");
            throw null;
        } else {
            settlementBDataList$delegate.setValue(this, properties[1], list);
        }
    }


    /**
     * 设置结算数据列表
     *
     * @param list 结算数据列表对象
     */
    public final void setSettlementDataList(ObservableList<StyleConfig> list) {
        if (list == null) {
            t.p.c.j.a("<set-?>");
            throw null;
        } else {
            settlementDataList$delegate.setValue(this, properties[2], list);
        }
    }


    /**
     * 设置结算数据
     *
     * @param data 结算数据对象
     */
    public final void setSettlementData(StyleConfig data) {
        if (data == null) {
            t.p.c.j.a("<set-?>");
            throw null;
        } else {
            // Setting a value goes through the delegate, so observers of settlementData see the
            // change.
            settlementData$delegate.setValue(this, properties[3], data);
        }
    }


    /**
     * 获取结算数据
     *
     * @return 结算数据
     */
    public final StyleConfig getSettlementData() {
        return (StyleConfig) settlementData$delegate.getValue(this, properties[3]);
    }


    /**
     * 获取结算数据列表
     *
     * @return 结算数据列表
     */
    public final ObservableList<StyleConfig> getSettlementDataList() {
        return (ObservableList) settlementDataList$delegate.getValue(this, properties[2]);
    }


    /**
     * 是否已结算
     *
     * @return 是否已结算
     */
    public final boolean isSettled() {
        // The value is unboxed straight away, so the delegate has to hold a non-null Boolean.
        return (Boolean) settled$delegate.getValue(this, properties[4]);
    }
}
