/*
 * Immutable settings for BluetoothManager, filled from a Builder whose defaults apply to any value
 * not set. BluetoothManager uses scanTime as the scan timeout, reConnectTimes as the cap on
 * connection attempts, timeOut as the connect-timeout delay and delayTime as the window after a
 * successful open. All values are milliseconds except the attempt count.
 */
package js.ble.service.bluetooth;

/**
 * 蓝牙设置
 *
 */
public final class BluetoothOptions {
    /**
     * 搜索时间  毫秒级
     */
    private final int scanTime;
    /**
     * Number of connection attempts before BluetoothManager reports failure.
     */
    private final int reConnectTimes;
    private final int timeOut;

    /**
     * 开门后再次开门的延迟时间
     */
    private final int delayTime;

    /**
     * Copies the builder's values, so changing the builder afterwards does not affect this
     * instance.
     */
    public BluetoothOptions(Builder builder) {
        this.scanTime = builder.scanTime;
        this.reConnectTimes = builder.reConnectTimes;
        this.timeOut = builder.timeOut;
        this.delayTime = builder.delayTime;
    }

    /**
     * 获取扫描时间
     */
    public int getScanTime() {
        return scanTime;
    }

    /**
     * 获取重连次数
     */
    public int getReConnectTimes() {
        return reConnectTimes;
    }

    /**
     * 获取超时时间，
     */
    public int getTimeOut() {
        return timeOut;
    }

    /**
     * 获取延迟时间
     */
    public int getDelayTime() {
        return delayTime;
    }

    /**
     * 创建指定的简单配置项
     */
    public static BluetoothOptions createSimple() {
        // Same as new Builder().build(): scan 5000 ms, 3 attempts, timeout 10000 ms, delay 4000
        // ms.
        return new Builder().build();
    }

    /**
     * 创建builder
     */
    public static class Builder {
        private int scanTime = 5000;
        private int reConnectTimes = 3;
        private int timeOut = 10000;
        private int delayTime = 4000;

        /**
         * Setters return the builder for chaining and accept any value without checks.
         */
        public Builder setScanTime(int scanTime) {
            this.scanTime = scanTime;
            return this;
        }

        public Builder setReConnectTimes(int reConnectTimes) {
            this.reConnectTimes = reConnectTimes;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setDelayTime(int delayTime) {
            this.delayTime = delayTime;
            return this;
        }

        public BluetoothOptions build() {
            return new BluetoothOptions(this);
        }
    }
}
