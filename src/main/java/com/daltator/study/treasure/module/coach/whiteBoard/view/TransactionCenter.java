/*
 * Links boards to the session data tunnel. sendToRemote formats transactions as text and sends
 * them through RTSManager. unpack parses received text back into transactions. onReceive passes
 * them to whichever DoodleView registered under the session id. The registry is one shared map,
 * filled by DoodleView.init and emptied by end.
 */
package com.daltator.study.treasure.module.coach.whiteBoard.view;

import com.netease.nimlib.sdk.rts.RTSManager;
import com.netease.nimlib.sdk.rts.model.RTSTunData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 白板事务中心: packs transactions into the text sent over a whiteboard session's data tunnel,
 * unpacks what arrives, and hands received transactions to the board registered for the session.
 * Wire form: "step:type:x,y;" for each transaction, for example "1:1:0.25,0.5;2:1:0.3,0.5;".
 */
public class TransactionCenter {

    private static final TransactionCenter instance = new TransactionCenter();

    /**
     * A concurrent map, because boards register on the UI thread while onReceive may run on the
     * receiving thread.
     */
    private final Map<String, DoodleView> observers = new ConcurrentHashMap<>();

    public static TransactionCenter getInstance() {
        return instance;
    }

    void registerObserver(String sessionId, DoodleView observer) {
        observers.put(sessionId, observer);
    }

    void unregisterObserver(String sessionId) {
        observers.remove(sessionId);
    }

    void sendToRemote(String sessionId, String toAccount, List<Transaction> transactions) {
        StringBuilder data = new StringBuilder();
        for (Transaction t : transactions) {
            // Locale.US keeps the decimal separator a dot on every device, which Float.parseFloat
            // in unpack requires. Four decimals round 0.123456 to 0.1235.
            data.append(String.format(Locale.US, "%d:%d:%.4f,%.4f;", t.step, t.type, t.x, t.y));
        }
        byte[] bytes = data.toString().getBytes(StandardCharsets.UTF_8);
        RTSManager.getInstance().sendData(new RTSTunData(sessionId, toAccount, bytes, bytes.length));
    }

    /**
     * The transactions in data; a malformed one ends the list there.
     */
    public List<Transaction> unpack(String data) {
        List<Transaction> transactions = new ArrayList<>();
        // String.split drops trailing empty items, so the final ';' adds no empty entry.
        // "1:1:0.25,0.5;2:1:0.3,0.5;" gives two transactions.
        for (String item : data.split(";")) {
            String[] parts = item.trim().split("[:,]");
            // Example: "1:1:0.25;" splits into three fields and stops parsing, so even well-formed
            // items after it are lost.
            if (parts.length != 4) {
                break;
            }
            try {
                transactions.add(new Transaction(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                        Float.parseFloat(parts[2]), Float.parseFloat(parts[3])));
            } catch (NumberFormatException e) {
                break;
            }
        }
        return transactions;
    }

    public void onReceive(String sessionId, List<Transaction> transactions) {
        // Data for a session with no registered board is dropped.
        DoodleView observer = observers.get(sessionId);
        if (observer != null) {
            observer.onTransaction(transactions);
        }
    }
}
