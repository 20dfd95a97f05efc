/*
 * Keeps a queue of reservation orders for a library, checks each new one against per-student
 * rules, then serves them. tryOrderBook admits orders into orderList. doPurchase adds copies to
 * the shelf for any queued title the shelf has no entry for. doArrange hands copies to queued
 * students and drops orders that no longer apply. removeOrderB and removeOrderC withdraw queued
 * orders, and all of these share orderList, the shelf and the student map.
 */
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class OrderingLibrarian { // 订书老师
    private final ArrayList<Instruct> orderList = new ArrayList<>();// 保存的订单列表
    private final HashMap<String, Student> studentHashMap;// 学生
    /**
     * Per-bookId count of queued orders whose title is absent from the shelf; it is filled and
     * emptied within one doPurchase call.
     */
    private final HashMap<String, Integer> needBuy = new HashMap<>();// 仓库没有的书
    private final BookShelf bookShelf;
    /**
     * Day that the todayOrder counts belong to.
     */
    private LocalDate curDate = LocalDate.of(2023, 1, 1);
    /**
     * Accepted orders per student on curDate; only successful orders are counted, so refused ones
     * don't use up the daily limit.
     */
    private final HashMap<String, Integer> todayOrder = new HashMap<>();

    public OrderingLibrarian(BookShelf bookShelf, HashMap<String, Student> studentHashMap) {
        this.bookShelf = bookShelf;
        this.studentHashMap = studentHashMap;
    }
    public boolean tryOrderBook(Instruct order) {// 把订单放进orderList
        LocalDate date = order.getDate();
        // Any different date, earlier or later, starts a fresh day and clears the counts.
        if (!curDate.equals(date)) {
            curDate = date;
            todayOrder.clear();
        }
        String stuCode = order.getStuCode();
        String type = order.getType();
        String bookId = order.getBookId();
        Student student = studentHashMap.get(stuCode);
        // A student may hold only one queued order per bookId, whatever its date.
        for (Instruct order1 : orderList) {
            if (order1.getStuCode().equals(stuCode) && order1.getBookId().equals(bookId)) {
                return false; // 有相同的预约
            }
        }
        if (todayOrder.containsKey(stuCode)) {
            int times = todayOrder.get(stuCode);
            // With three orders already accepted today, a fourth is refused.
            if (times >= 3) {// 每天只能预约三次
                return false;
            }
        }
        // A B order is refused while the student holds any B book, and a C order only while they
        // hold that same C book; other types pass these checks.
        if (type.equals("B")) {
            if (student.hasTypeB()) {
                return false;
            }
        }
        else if (type.equals("C")) {
            if (student.isContain(bookId)) {
                return false;
            }
        }
        if (todayOrder.containsKey(stuCode)) {
            todayOrder.put(stuCode, todayOrder.get(stuCode) + 1);
        }
        else {
            todayOrder.put(stuCode, 1);
        }
        orderList.add(order);
        return true;
    }
    public void doPurchase(String libraryName, LocalDate date) {// 购买
        // First pass counts orders per title missing from the shelf, e.g. two orders for an absent
        // id give a needBuy count of 2.
        for (Instruct order :orderList) {
            String bookId = order.getBookId();
            if (!bookShelf.getBookShelf().containsKey(bookId)) {
                if (needBuy.containsKey(bookId)) {
                    needBuy.put(bookId, needBuy.get(bookId) + 1);
                }
                else {
                    needBuy.put(bookId, 1);
                }
            }
        }
        for (Instruct order :orderList) {
            String bookId = order.getBookId();
            if (needBuy.containsKey(bookId)) {
                // At least three copies are bought: 2 orders give 3 copies, 5 orders give 5.
                int size = Math.max(3, needBuy.get(bookId));
                // The first character of bookId is taken as the type and the rest as the sequence
                // number.
                String type = Character.toString(bookId.charAt(0));
                String seqNum = bookId.substring(1);
                Books books = new Books(size, type, seqNum, true, libraryName);
                bookShelf.addNewTypeBook(books);
                System.out.println("[" + date + "] " + books.getBook() +
                        " got purchased by purchasing department in " + libraryName);
                // Removing the entry makes later orders for the same title skip buying it again.
                needBuy.remove(bookId);
            }
        }
        needBuy.clear();
    }
    public void doArrange(LocalDate date, String libraryName) {// 处理有库存的预约
        Iterator<Instruct> iterator = orderList.iterator();
        while (iterator.hasNext()) {
            Instruct order = iterator.next();
            String bookId = order.getBookId();
            String type = order.getType();
            String stuCode = order.getStuCode();
            String seqNum = order.getSeqNum();
            Student student = studentHashMap.get(stuCode);
            // Orders the borrowing rules can no longer allow are discarded rather than kept
            // waiting.
            if ((type.equals("B") && student.hasTypeB()) ||
                    (type.equals("C") && student.isContain(bookId))) {
                iterator.remove();
                continue;
            }
            // Only orders with a copy on the shelf are served and removed; the rest stay for a
            // later call.
            if (bookShelf.isContainBook(bookId)) {
                bookShelf.borrow(bookId);
                student.borrow(new Book(type, seqNum, libraryName));
                FormatPrint.fixDatePrint(libraryName, stuCode, date, type, seqNum);
                iterator.remove();
            }
        }
    }
    /**
     * Drops every queued B order of the student, whatever its book.
     */
    public void removeOrderB(String stuCode) {
        orderList.removeIf(order -> (order.getStuCode().equals(stuCode)) &&
                (order.getType().equals("B")));
    }
    /**
     * Drops only the student's C orders for that sequence number.
     */
    public void removeOrderC(String stuCode, String seqNum) {
        orderList.removeIf(order -> (order.getStuCode().equals(stuCode)) &&
                (order.getType().equals("C")) && (order.getSeqNum().equals(seqNum)));
    }
}
