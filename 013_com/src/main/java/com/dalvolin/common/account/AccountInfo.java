/*
 * Keeps the live account state in static fields (dalvolin id, user id, service id, status,
 * committed and pending config, credit) and notifies the static Listener, when it is non-null,
 * from update and setDalvolinId. current() copies that state into an instance. The instance's *2
 * fields are what equals, hashCode, toString, JSON output and parceling read. A new user begins
 * with resetForUser, which clears everything but the id; setPendingConfig can then stage a config
 * for that user, and update commits a config and drops the staged one.
 */
package com.dalvolin.common.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonWriter;

import androidx.annotation.Nullable;

import com.dalvolin.common.Equality;
import com.dalvolin.common.JsonSerializable;
import com.dalvolin.common.json.JsonHelper;
import com.dalvolin.common.network.Formats;

/**
 * 保存某个账号的信息。这纯粹一个VO对象。
 */
public class AccountInfo implements Parcelable, JsonSerializable {

    /**
     * 某些信息发生改变时，会通过Listener提供通告。
     */
    public interface Listener {

        /**
         * 账号发生改变后，会调用该回调函数。
         * @param userId 用户id
         * @param serviceId 所开通的服务id
         * @param userStatus 用户状态
         */
        void onUserChanged(String userId, String serviceId, int userStatus);

        /**
         * DalvolinId被设置后，会调用该回调函数。
         * @param dalvolinId 变更后的新的SubaoId
         */
        void onDalvolinIdChanged(String dalvolinId);

    }

    /**
     * The single callback target; it is read only through the synchronized getListener, and no
     * code here assigns it.
     */
    private static Listener listener;

    private static String dalvolinId;

    private static String userId;
    private static String serviceId;
    private static int userStatus;

    /**
     * A config staged by setPendingConfig but not yet in use; resetForUser and update both clear
     * it, and current() never copies it into a snapshot.
     */
    private static String pendingConfig;
    private static String config;
    private static Segment credit;

    /**
     * The instance fields below form the snapshot that equals, hashCode, toString, serialize and
     * writeToParcel read; dalvolinId2 starts as "" and only refresh changes it.
     */
    @Nullable
    private String dalvolinId2 = "";
    @Nullable
    private String userId2, serviceId2;
    private int userStatus2;
    @Nullable
    private String config2;
    @Nullable
    private Segment credit2;

    // 参数subaoId不会被保存，字段subaoId2保持初始值
    AccountInfo(@Nullable String dalvolinId, @Nullable String userId, @Nullable String serviceId, int userStatus, @Nullable String config, @Nullable Segment credit) {
        this.userId2 = userId;
        this.serviceId2 = serviceId;
        this.userStatus2 = userStatus;
        this.config2 = config;
        this.credit2 = credit;
    }

    private static synchronized Listener getListener() {
        return listener;
    }

    /**
     * Takes a snapshot of the static state. The config slot is filled from the committed config,
     * not from the pending one. Because the constructor drops its dalvolinId argument, the
     * snapshot keeps "" as its dalvolinId until refresh() runs.
     */
    public static AccountInfo current() {
        return new AccountInfo(
                getDalvolinId(),
                getUserId(),
                getServiceId(),
                getUserStatus(),
                config,
                getCredit());
    }

    public static synchronized String getDalvolinId() {
        return dalvolinId;
    }

    /**
     * 缓存新获取的Subao
     * @param value 新获取到Subao
     */
    public static synchronized void setDalvolinId(String value) {
        // The value is stored before the listener runs, so a listener that calls getDalvolinId
        // sees the new id; the callback runs while the class lock is held.
        dalvolinId = value;
        Listener l = getListener();
        if (l != null) {
            l.onDalvolinIdChanged(value);
        }
    }

    /**
     * 给一个新的用户ID，其余信息先重置
     * @param newUserId 给定的用户ID
     */
    public static void resetForUser(String newUserId) {
        // No listener is called here, so a listener hears of the new user only at a later update.
        userId = newUserId;
        serviceId = null;
        userStatus = 0;
        pendingConfig = config = null;
        credit = null;
    }

    /**
     * 更新用户状态信息
     * @param userId 用户ID
     * @param serviceId 服务ID
     * @param userStatus 用户状态
     * @param config 套餐配置
     * @param credit 积分等信息
     */
    public synchronized static void update(@Nullable String userId, @Nullable String serviceId, int userStatus, @Nullable String config, @Nullable Segment credit) {
        AccountInfo.userId = userId;
        AccountInfo.serviceId = serviceId;
        AccountInfo.userStatus = userStatus;
        // Committing a config discards whatever was staged, and the given config replaces the
        // committed one even when it is null.
        pendingConfig = null;
        AccountInfo.config = config;
        AccountInfo.credit = credit;
        Listener l = getListener();
        if (l != null) {
            l.onUserChanged(userId, serviceId, userStatus);
        }
    }

    @Nullable
    public static synchronized String getUserId() {
        return userId;
    }

    @Nullable
    public static synchronized String getServiceId() {
        return serviceId;
    }

    public static synchronized int getUserStatus() {
        return userStatus;
    }

    @Nullable
    public static synchronized String getPendingConfig() {
        return pendingConfig;
    }

    @Nullable
    public static Segment getCredit() {
        return credit;
    }

    /**
     * 设置套餐配置，但是暂不提交使用
     * @param expectedUserId 预期的目标用户ID。如果与当前记录的userId不一致将不会写进去。
     * @param pendingConfig 待设置的套餐配置KV串
     */
    public static void setPendingConfig(String expectedUserId, String pendingConfig) {
        // With userId "u1", a call with expectedUserId "u2" or null is ignored, so a config
        // fetched for an earlier user cannot land on the current one.
        if (expectedUserId != null && expectedUserId.equals(userId)) {
            AccountInfo.pendingConfig = pendingConfig;
        }
    }

    @Override
    public String toString() {
        // credit2 is not printed, though equals and hashCode both use it.
        return String.format(Formats.DEFAULT_LOCALE, "[dalvolinId=%s, userId=%s, serviceId=%s, userStatus=%d, config=%s]",
                this.dalvolinId2, this.userId2, this.serviceId2, this.userStatus2, this.config2);
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(obj == null) {
            return false;
        } else if(!(obj instanceof AccountInfo)) {
            return false;
        }
        AccountInfo that = (AccountInfo)obj;
        // Status is compared first as a plain int; the five reference fields go through
        // Equality.isEqual, and a mismatch in any one of them gives false.
        if (this.userStatus2 != that.userStatus2 ||
                !Equality.isEqual(this.dalvolinId2, that.dalvolinId2) ||
                !Equality.isEqual(this.userId2, that.userId2) ||
                !Equality.isEqual(this.serviceId2, that.serviceId2) ||
                !Equality.isEqual(this.config2, that.config2) ||
                !Equality.isEqual(this.credit2, that.credit2)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the status and XORs in the hash of each non-null field; with status 2 and
        // all five fields null, the result is 2.
        int result = this.userStatus2;
        for (Object o : new Object[] {this.dalvolinId2, this.userId2, this.serviceId2, this.config2, this.credit2}) {
            if (o != null) {
                result ^= o.hashCode();
            }
        }
        return result;
    }

    @Override
    public void serialize(JsonWriter writer) {
        try {
            writer.beginObject();
            JsonHelper.write(writer, "id", dalvolinId2);
            JsonHelper.write(writer, "userId", userId2);
            JsonHelper.write(writer, "serviceId", serviceId2);
            // The status is written as a JSON number, while the other values go through
            // JsonHelper.write.
            writer.name("stat").value(userStatus2);
            JsonHelper.write(writer, "config", config2);
            JsonHelper.write(writer, "credit", credit2);
            writer.endObject();
        } catch(Throwable t) {
            // rethrow never returns; writing throw before it lets the compiler treat this path as
            // ending, and an IOException from the writer leaves unchanged.
            throw rethrow(t);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dalvolinId2);
        dest.writeString(this.userId2);
        dest.writeString(this.serviceId2);
        dest.writeInt(this.userStatus2);
        dest.writeString(this.config2);
        // A leading int marks whether a Segment follows: -1 for none, 0 when credit2 writes its
        // own data next; the order of these writes must match the reads in CREATOR.
        if(this.credit2 == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(0);
            this.credit2.writeToParcel(dest, 0);
        }
    }

    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(final Parcel parcel) {
            // The dalvolinId read here is passed to the constructor, which does not keep it, so an
            // unparcelled copy holds "" as its dalvolinId.
            String dalvolinId = parcel.readString();
            String userId = parcel.readString();
            String serviceId = parcel.readString();
            int userStatus = parcel.readInt();
            String config = parcel.readString();
            // Any non-negative marker means a Segment follows, so the -1 written for a null credit
            // yields null here.
            Segment credit = parcel.readInt() >= 0 ? Segment.CREATOR.createFromParcel(parcel) : null;
            return new AccountInfo(dalvolinId, userId, serviceId, userStatus, config, credit);
        }

        @Override
        public AccountInfo[] newArray(final int size) {
            return new AccountInfo[size];
        }
    };

    /**
     * Takes the dalvolin id kept by setDalvolinId and blanks the other fields to "" and 0 rather than
     * null. The credit segment is cleared in place.
     */
    public void refresh() {
        dalvolinId2 = getDalvolinId();
        userId2 = "";
        serviceId2 = "";
        userStatus2 = 0;
        config2 = "";
        if (credit2 != null) {
            credit2.reset();
        }
    }

    // 将受检异常原样抛出，而不需在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call sites T is inferred as an unchecked type, and the cast is erased at runtime,
        // so a checked exception passes out without being declared or wrapped.
        throw (T) thrown;
    }

}
