package backend;

import java.util.Map;

/** The payment side's word, which only tests give: the backend stand-in itself never marks an order paid. */
public final class Payments {

    private Payments() {
    }

    /** Marks the order paid and adds its package's time to the account; false if unknown or paid already. */
    public static boolean markPaid(BackendServer server, String orderId) {
        synchronized (server) {
            BackendServer.Order order = server.orders.get(orderId);
            if (order == null || order.paid) {
                return false;
            }
            order.paid = true;
            Map<String, Object> coupon = BackendServer.coupon(order.account, order.coupon);
            if (coupon != null) {
                coupon.put("status", -2);
            }
            BackendServer.Account acc = order.account;
            acc.expire = Math.max(acc.expire, System.currentTimeMillis()) + order.pkg.days * 86400000L;
            server.message(acc, "购买" + order.pkg.name + "成功，有效期至" + BackendServer.date(acc.expire));
            return true;
        }
    }
}
