package com.belmeno.mgpa.vendor.bridge;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import com.belmeno.mgpa.vendor.VendorBridgeType;
import com.belmeno.mgpa.vendor.VendorErrCode;
import com.belmeno.mgpa.vendor.VendorKey;
import com.belmeno.mgpa.vendor.log.VendorLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Vendor channel over a local socket named by getSocketName(): game info goes out as one JSON
 * line each, every line the vendor sends back goes to handleContent.
 */
public class SocketBridge extends BaseVendorBridge {
    private LocalSocket socket;
    /**
     * Set when a connect succeeds and cleared when the reader ends; writes are skipped while it is
     * false.
     */
    private boolean available = false;

    public String getSocketName() {
        return "tgpa";
    }

    @Override
    public VendorBridgeType getBridgeType() {
        return VendorBridgeType.SOCKET;
    }

    @Override
    public void checkVendorServer() {
        // isAvailable opens the socket here, so the reader starts on the connection it just made.
        if (isAvailable() == VendorErrCode.SUCCESS) {
            VendorLog.debug("socket %s connected.", getSocketName());
            listener.onConnectSuccess(this);
            // A daemon thread, so a blocked read never keeps the process alive.
            Thread reader = new Thread(this::readLoop, "tgpa_socket_reader");
            reader.setDaemon(true);
            reader.start();
        } else {
            VendorLog.debug("socket %s is not available.", getSocketName());
        }
        // Runs whether or not this channel connected, so the rest of the chain is always checked.
        checkSuccessor();
    }

    @Override
    public VendorErrCode isAvailable() {
        try {
            LocalSocket localSocket = new LocalSocket();
            localSocket.connect(new LocalSocketAddress(getSocketName()));
            // Stored only after connect succeeds; a failed attempt leaves the previous socket and
            // flag as they were.
            socket = localSocket;
            available = true;
            return VendorErrCode.SUCCESS;
        } catch (Throwable t) {
            return VendorErrCode.FAILED;
        }
    }

    private void readLoop() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // null means the vendor closed the socket; a read error also ends the loop.
            while ((line = in.readLine()) != null) {
                handleContent(line);
            }
        } catch (Throwable t) {
            VendorLog.debug("socket %s read end.", getSocketName());
        }
        // Either way, the channel is marked down before the listener hears about it.
        available = false;
        listener.onConnectionBroken(this);
    }

    /** Each key is passed on under its VendorKey, or under its own name when unknown. */
    public void handleContent(String content) {
        try {
            // A line that is not a JSON object is dropped whole. A failure partway through keeps
            // the keys already passed on.
            JSONObject json = new JSONObject(content);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Keys whose name or number VendorKey does not know are passed on under their raw
                // name.
                VendorKey vendorKey = VendorKey.getVendorKey(key);
                if (vendorKey != VendorKey.UNKNOWN) {
                    listener.onUpdatePhoneInfo(vendorKey, json.getString(key));
                } else {
                    listener.onUpdatePhoneInfo(key, json.getString(key));
                }
            }
        } catch (Exception e) {
            VendorLog.debug("socket content parse json exception.");
        }
    }

    @Override
    public boolean isSSPAvailable() {
        return available;
    }

    @Override
    public void updateGameInfo(int key, String value) {
        updateGameInfo(toJsonEntry(key, value, getBridgeType()));
    }

    @Override
    public void updateGameInfo(HashMap<Integer, String> kvs) {
        updateGameInfo(toJsonString(kvs, getBridgeType()));
    }

    @Override
    public void updateGameInfo(String json) {
        // Skips null and any text of 2 chars or fewer, so "{}" is never sent.
        if (available && json != null && json.length() > 2) {
            try {
                OutputStream out = socket.getOutputStream();
                // The newline ends each message, the same line framing readLoop uses for incoming
                // data.
                out.write((json + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (Throwable t) {
                VendorLog.debug("socket %s write exception.", getSocketName());
            }
        }
    }

    @Override
    public void updateGameInfoToSSP(int key, String value) {
        // The socket has no separate SSP path; both kinds of update go out the same way.
        updateGameInfo(key, value);
    }

    @Override
    public void updateGameInfoToSSP(HashMap<Integer, String> kvs) {
        updateGameInfo(kvs);
    }
}
