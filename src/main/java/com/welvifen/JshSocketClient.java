/*
 * Builds WelviFenOptions either from a host and port or from a main address plus backups. Every
 * overload sets JshMessageProtocol as the reader protocol and a heartbeat frequency of 10000. Each
 * one logs the options as JSON through fastjson and hands them to the singleton's
 * createConnection. Overloads that take a listener create the connection first and then subscribe
 * the listener. The remaining methods forward straight to the singleton.
 */
package com.welvifen;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.welvifen.config.WelviFenOptions;
import com.welvifen.config.JshMessageProtocol;
import com.welvifen.entity.SocketAddress;
import com.welvifen.interfaces.conn.ISocketActionListener;

import common.SocketEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Static entry point for the WelviFen singleton. Every method here acts on
 * WelviFen.getInstance(), so only one connection is managed at a time.
 */
public class JshSocketClient {


    /**
     * EasySocket的初始化
     *
     * @param context           上下文
     * @param ipAddress         服务器IP
     * @param port              服务器端口
     */
    public static void initWelviFen(Context context, String ipAddress, int port) {
        // Only this overload sets a maximum of 5 lost heartbeats; the backup-address overload
        // leaves that to the builder.
        WelviFenOptions options = new WelviFenOptions.Builder()
                .setSocketAddress(new SocketAddress(ipAddress, port))   //主机地址
                .setReaderProtocol(new JshMessageProtocol())
                .setHeartbeatFreq(10000)
                .setMaxHeartbeatLoseTimes(5)
                .build();
        Log.d("welvifenLog","options == "+ JSON.toJSONString(options));
        WelviFen.getInstance().createConnection(options,context);
    }

    /**
     * EasySocket的初始化(备份地址)
     *
     * @param context           上下文
     * @param mainAddress        主地址
     * @param backupAddressList  备份地址列表
     */
    public static void initWelviFen(Context context, SocketAddress mainAddress,List<SocketAddress> backupAddressList) {
        // backupAddressList may be null, as it is when the entity-list overload receives a single
        // entry.
        WelviFenOptions options = new WelviFenOptions.Builder()
                .setSocketAddress(mainAddress)   //主机地址
                .setBackupAddressList(backupAddressList)
                .setReaderProtocol(new JshMessageProtocol())
                .setHeartbeatFreq(10000)
                .build();
        Log.d("welvifenLog","options == "+ JSON.toJSONString(options));
        WelviFen.getInstance().createConnection(options,context);
    }

    /**
     * EasySocket的初始化
     *
     * @param context           上下文
     * @param ipAddress         服务器IP
     * @param port              服务器端口
     * @param socketActionListener 监听回调
     */
    public static void initWelviFen(Context context, String ipAddress, int port, ISocketActionListener socketActionListener) {
        initWelviFen(context, ipAddress, port);
        setSocketActionListener(socketActionListener);
    }


    /**
     * EasySocket的初始化
     *
     * @param context           上下文
     * @param socketAddressList  地址列表（第一个为主地址，其余为备份地址）
     * @param socketActionListener 监听回调
     */
    public static void initWelviFen(Context context, List<SocketEntity> socketAddressList, ISocketActionListener socketActionListener) {
        // The first entry is the main address, so an empty list throws IndexOutOfBoundsException
        // from get(0).
        SocketEntity socketEntity = socketAddressList.get(0);
        SocketAddress mainAddress = new SocketAddress(socketEntity.getHost(), Integer.valueOf(socketEntity.getPort()));
        // Stays null rather than empty when only the main address is given.
        List<SocketAddress> backupAddressList = null;
        if (socketAddressList.size() > 1) {
            backupAddressList = new ArrayList<>();
            // Entries from index 1 on become backups in list order, e.g. three entries give one
            // main address and two backups.
            for (int i = 1; i < socketAddressList.size(); i++) {
                SocketEntity socketBackups = socketAddressList.get(i);
                backupAddressList.add(new SocketAddress(socketBackups.getHost(), Integer.valueOf(socketBackups.getPort())));
            }
        }
        initWelviFen(context, mainAddress, backupAddressList);
        setSocketActionListener(socketActionListener);
    }


    /**
     * 设置连接状态的回调
     *
     * @param socketActionListener 回调监听
     */
    public static void setSocketActionListener(ISocketActionListener socketActionListener) {
        // Registers the listener on the singleton; each listener-taking initWelviFen overload
        // calls this after createConnection.
        WelviFen.getInstance().subscribeSocketAction(socketActionListener);
    }

    public static void destroyConnection() {
        WelviFen.getInstance().destroyConnection();
    }

    public static boolean isConnect() {
        return WelviFen.getInstance().isConnect();
    }

}
