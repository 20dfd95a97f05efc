/*
 * Keeps the state all libraries share in statics: libraries by name, a sorted name list, pending
 * transport orders, queued borrow commands and the simulated dates. finishInstruct takes each
 * command. On a new day it first replays the queued borrows, prints and applies the day's
 * transports, and runs any three-day arranging, and only then hands the command to its library.
 * Each library must be added before its commands arrive.
 */
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class LibraryManager {
    private static final HashMap<String, Library> libraryHashMap = new HashMap<>();
    private static final ArrayList<String> libraryNames = new ArrayList<>();
    private static final ArrayList<Order> orders = new ArrayList<>();
    private static final ArrayList<Instruct> instructs = new ArrayList<>();
    private static final Date date = new Date();

    public static LocalDate getLastArrangingDate() {
        return date.getLastArrangingDate();
    }

    public static void setLastArrangingDate(long gap) {
        date.setLastArrangingDate(gap);
    }

    public static void addOrder(Order order) {
        orders.add(order);
    }
    public static void addLibrary(String name,Library library) {
        libraryNames.add(name);
        // Sorting keeps every per-library loop in name order, whatever the insertion order.
        Collections.sort(libraryNames);
        libraryHashMap.put(name,library);
    }

    public static void addInstruct(Instruct instruct) {
        instructs.add(instruct);
    }
    public static void finishInstruct(Instruct instruct,boolean isEnd) {
        LocalDate date1 = instruct.getDate();
        String name = instruct.getLibraryName();
        // A command on the same day as the previous one skips all the catch-up below.
        long gap1 = ChronoUnit.DAYS.between(date.getCurDate(), date1);
        if (gap1 > 0) {
            date.setCurDate(date1);
            for (String libraryName : libraryNames) {
                for (Instruct instruct1 : instructs) {
                    if (libraryName.equals(instruct1.getLibraryName())) {
                        libraryHashMap.get(libraryName).doOrder(instruct1);
                    }
                }
            }
            instructs.clear();

            // All transport lines print first, then all receive lines dated a day later, then each
            // delivery is applied.
            for (Order order : orders) {
                System.out.println("[" + order.getDate() + "] " +order.getBookInformation() +" got transported " +
                        "by purchasing department in " + order.getStartLibrary());
            }
            for (Order order : orders) {
                System.out.println("[" + order.getDate().plusDays(1) + "] " +order.getBookInformation() +" got received "
                + "by purchasing department in " + order.getReceiveLibrary());
            }
            for (Order order : orders) {
                String [] tmp = order.getBookInformation().split("-");
                // For L2-B-0001 the id is B0001.
                String bookId = tmp[1] + tmp[2];
                // No student code means a return, handed to the owner's self-service machine;
                // otherwise it is a loan handed to the student and tagged with the lending
                // library.
                if (order.getStuCode() == null) {
                    libraryHashMap.get(order.getReceiveLibrary()).returnBack(bookId);
                }
                else {
                    String stuInformation = order.getReceiveLibrary() + "-" + order.getStuCode();
                    libraryHashMap.get(order.getReceiveLibrary()).borrowToStu(order.getStuCode(), tmp[1], tmp[2], order.getStartLibrary());
                    System.out.println("[" + order.getDate().plusDays(1)+ "] purchasing department lent " +
                            order.getBookInformation() + " to " + stuInformation);
                    System.out.println("[" + order.getDate().plusDays(1)+ "] " + stuInformation +
                            " borrowed " + order.getBookInformation()  + " from purchasing department");
                }
            }
            orders.clear();
            // With gap 7, purchases are dated three days after the last arranging day, and one
            // step is logged before pushDate. The remaining 4 days add one more step, so the
            // arranging date moves six days.
            long gap = ChronoUnit.DAYS.between(getLastArrangingDate(), date1);
            if (gap >= 3) {
                for (String libraryName:libraryNames) {
                    Library library = libraryHashMap.get(libraryName);
                    library.doPurchase(getLastArrangingDate().plusDays(3));
                }
                setLastArrangingDate(3);
                for (String libraryName:libraryNames) {
                    Library library = libraryHashMap.get(libraryName);
                    library.pushDate();
                }
                setLastArrangingDate(gap - 3);
            }

        }
        libraryHashMap.get(name).finishIns(instruct);

        // After the last command the queue is replayed and transport lines print, but those orders
        // are then cleared without being received.
        if (isEnd) {
            for (String libraryName : libraryNames) {
                for (Instruct instruct1 : instructs) {
                    if (libraryName.equals(instruct1.getLibraryName())) {
                        libraryHashMap.get(libraryName).doOrder(instruct1);
                    }
                }
            }
            instructs.clear();
            for (Order order : orders) {
                System.out.println("[" + order.getDate() + "] " +order.getBookInformation() +" got transported " +
                        "by purchasing department in " + order.getStartLibrary());
            }
            orders.clear();
        }
    }

    public static void removeIns(String stuCode,String libraryName) {
        // Drops this student's queued B borrows at this library after a desk B loan.
        instructs.removeIf(order -> order.getStuCode().equals(stuCode) &&
                order.getType().equals("B") &&
                order.getLibraryName().equals(libraryName));
    }

    public static ArrayList<Order> getOrders() {
        return orders;
    }

    public static String hasThisBook(String bookId) {
        for (Library library : libraryHashMap.values()) {
            if (library.hasBookToBorrowOut(bookId)) {
                return library.getLibraryName();
            }
        }
        return null;
    }
    /**
     * Takes a copy off the start library's shelf at once and records an order to the requesting
     * library that carries the student code.
     */
    public static void finishTransport(LocalDate date,String receiveLibrary,String startLibrary,String
            type,String seqNum,String stuCode) {
        String bookId = type + seqNum;
        String bookInformation = startLibrary + "-" + type + "-" + seqNum;
        libraryHashMap.get(startLibrary).
                borrowOut(bookId);
        orders.add(new Order(receiveLibrary,startLibrary,bookInformation,date,stuCode));
    }
}
