/*
 * Builds a manual test screen for the WelviFen socket library with two connections: the default
 * one and one at ADDRESS_9998. Buttons create, connect, disconnect or destroy each connection and
 * send connect or echo messages over the default connection. One SocketActionListener tells the
 * two apart by port and keeps the connection flags and button labels up to date, so each connect
 * button works as a toggle.
 */
package com.galsatix.propertymanagement.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.welvifen.WelviFen;
import com.welvifen.JshSocketClient;
import com.welvifen.dto.BodyType;
import com.welvifen.dto.CmdType;
import com.welvifen.dto.JshMessage;
import com.welvifen.dto.RequestFactory;
import com.welvifen.entity.OriginReadData;
import com.welvifen.entity.SocketAddress;
import com.welvifen.interfaces.conn.ISocketActionListener;
import com.welvifen.interfaces.conn.SocketActionListener;
import com.welvifen.utils.LogUtil;
import com.galsatix.propertymanagement.R;

import java.nio.charset.StandardCharsets;

public class TestWelviFenActivity extends Activity implements View.OnClickListener {

    private Button controlConnect;
    private Button controlConnect9998;
    /**
     * Changed only by the listener callbacks. Until the first callback arrives it is false, so the
     * first tap connects.
     */
    private boolean isConnected;
    private boolean isConnected9998;
    /**
     * Built in onCreate as host "test" and port 9998. The same string picks the second connection
     * in every library call.
     */
    private String ADDRESS_9998;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_welvifen);
        ADDRESS_9998 = "test" + ":" + 9998;
        controlConnect = (Button) findViewById(R.id.control_conn);
        controlConnect9998 = (Button) findViewById(R.id.control_conn1);
        View[] views = new View[]
                {controlConnect, findViewById(R.id.create_conn), findViewById(R.id.send_msg),
                        findViewById(R.id.start_heart), findViewById(R.id.progress_msg), findViewById(R.id.callback_msg),
                        findViewById(R.id.destroy_conn), controlConnect9998, findViewById(R.id.create_conn1), findViewById(R.id.send_msg1),
                        findViewById(R.id.start_heart1), findViewById(R.id.destroy_conn1)
                };
        for (View view : views) {
            view.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();//断开/连接
        if (i == R.id.control_conn) {
            // Disconnects without reconnecting when connected, otherwise connects the default
            // connection, based on the last listener callback.
            if (isConnected) {
                //断开连接，参数为是否需要重连
                WelviFen.getInstance().disconnect(false);

            } else {
                //连接服务器
                WelviFen.getInstance().connect();
            }

        } else if (i == R.id.control_conn1) {
            if (isConnected9998) {
                //断开连接，第一个参数是地址，第二个参数为是否需要重连
                WelviFen.getInstance().disconnect(ADDRESS_9998, false);
            } else {
                //连接服务器
                WelviFen.getInstance().connect(ADDRESS_9998);
            }

        }
        //创建连接
        else if (i == R.id.create_conn) {
            // The create buttons refuse to run again while their connection is reported as
            // connected.
            if (isConnected) {
                Toast.makeText(this, "Socket已连接", Toast.LENGTH_SHORT).show();
                return;
            }
            // Creates the default connection on port 8090 and registers socketActionListener for
            // its events.
            JshSocketClient.initWelviFen(this, "10.10.203.121", 8090, socketActionListener);
        }  //创建连接
        else if (i == R.id.create_conn1) {
            if (isConnected9998) {
                Toast.makeText(this, "Socket已连接", Toast.LENGTH_SHORT).show();
                return;
            }
            initWelviFen9998();
            // Registers the same listener for the 9998 address. Its callbacks then arrive with
            // port 9998 and update the second button.
            WelviFen.getInstance().subscribeSocketAction(socketActionListener, ADDRESS_9998);
        }
        //销毁连接
        else if (i == R.id.destroy_conn) {
            WelviFen.getInstance().destroyConnection();
        }
        //销毁连接
        else if (i == R.id.destroy_conn1) {
            WelviFen.getInstance().destroyConnection(ADDRESS_9998);
        }
        //发送连接指令
        else if (i == R.id.send_msg) {
            // Sends the connect message and then calls startHeartbeat1.
            sendHearBert();
        }
        else if (i == R.id.send_msg1) {
            sendTestMessage(ADDRESS_9998);
        }

        else if (i == R.id.start_heart) {
            startHeartbeat();
        }
        else if (i == R.id.start_heart1) {
            startHeartbeat(ADDRESS_9998);
        }
        else if (i == R.id.progress_msg) {
            sendProgressMsg();
        }
        //发送测试消息
        else if (i == R.id.callback_msg) {
            sendTestMessage();
        }
    }

    private void sendTestMessage() {

        // The loop runs once and sends a single ECHO message whose TEXT body is the UTF-8 bytes of
        // "123456".
        for (int i = 0; i < 1; i++) {
            byte[] bodyBytes = "123456"
                    .getBytes(StandardCharsets.UTF_8);
            JshMessage jshMessage = RequestFactory.createMessage(CmdType.ECHO,BodyType.TEXT, bodyBytes);
            Log.d("ceshi",jshMessage.toString());
            // The packed bytes go to the library's default connection, not to ADDRESS_9998.
            WelviFen.getInstance().upMessage(jshMessage.pack());

        }
    }

    /**
     * 向Socket发送连接指令
     */
    private void sendHearBert() {
        sendConnect();
        startHeartbeat1();
    }


    private void sendConnect() {
        LogUtil.d( "---> 发送连接指令");
        // The UTF-8 bytes of "rxseat01" form the body of the connect message.
        byte[] bytes = "rxseat01".getBytes(StandardCharsets.UTF_8);
        JshMessage jshMessage=RequestFactory.createConnectMessage(bytes);
        WelviFen.getInstance().upMessage(jshMessage.pack());
    }

    private void sendCallbackMsg() {

    }

    private void startHeartbeat() {

    }

    private void startHeartbeat(String address) {

    }

    private void startHeartbeat1() {

    }

    private void sendProgressMsg() {
    }

    private void sendTestMessage(String address) {
    }

    private void initWelviFen9998() {
    }


    /**
     * Socket事件监听器
     */
    int count = 0;

    /**
     * Each callback picks the connection by port. Port 9998 updates the second flag and button,
     * and any other port updates the default ones.
     */
    private ISocketActionListener socketActionListener = new SocketActionListener() {
        @Override
        public void onSocketConnSuccess(SocketAddress socketAddress) {
            LogUtil.d("端口" + socketAddress.getPort() + "---> 连接成功");
            if (socketAddress.getPort() == 9998) {
                controlConnect9998.setText(socketAddress.getPort() + "端口socket已连接，点击断开连接");
                isConnected9998 = true;
            } else {
                controlConnect.setText(socketAddress.getPort() + "端口socket已连接，点击断开连接");
                isConnected = true;
            }
        }

        @Override
        public void onSocketConnFail(SocketAddress socketAddress, boolean isNeedReconnect) {
            // A failed connect and a disconnect leave the same state: the flag is cleared and the
            // label asks the user to connect again.
            if (socketAddress.getPort() == 9998) {
                controlConnect9998.setText(socketAddress.getPort() + "端口socket连接被断开，点击进行连接");
                isConnected9998 = false;

            } else {
                controlConnect.setText(socketAddress.getPort() + "端口socket连接被断开，点击进行连接");
                isConnected = false;
            }
        }

        @Override
        public void onSocketDisconnect(SocketAddress socketAddress, boolean isNeedReconnect) {
            LogUtil.d(socketAddress.getPort() + "端口" + "---> socket断开连接，是否需要重连：" + isNeedReconnect);
            if (socketAddress.getPort() == 9998) {
                isConnected9998 = false;
                controlConnect9998.setText(socketAddress.getPort() + "端口socket连接被断开，点击进行连接");
            } else {
                isConnected = false;
                controlConnect.setText(socketAddress.getPort() + "端口socket连接被断开，点击进行连接");
            }

        }

        @Override
        public void onSocketResponse(SocketAddress socketAddress, JshMessage data) {
            // Logs the port, the running count and the body text of each decoded message.
            count++;
            LogUtil.d(socketAddress.getPort() + "端口" + ", count = " + count + "SocketActionListener收到数据-->" + data.getBodyString());
        }

        @Override
        public void onSocketResponse(SocketAddress socketAddress, OriginReadData data) {
            // Raw read data is passed to the parent listener's handling unchanged.
            super.onSocketResponse(socketAddress, data);
        }

        @Override
        public void onSocketResponse(SocketAddress socketAddress, String str) {

        }

    };


}
