/*
 * Runs one library. A single BookShelf is shared by its self-service machine, borrowing and
 * returning librarian, ordering librarian and logistics division, and students are kept by code.
 * finishIns dispatches each command. Borrows with no local copy are queued in LibraryManager,
 * which later calls doOrder to fetch a copy from another library or place an order, and delivers
 * books back through borrowToStu and returnBack.
 */
import java.time.LocalDate;
import java.util.HashMap;

public class Library {
    private final String libraryName;
    private final BookShelf bookShelf;
    private final BorAndRetLibrarian borAndRetLibrarian;
    private final HashMap<String, Student> studentHashMap;

    private final LogDivision logDivision;
    private final OrderingLibrarian orderingLibrarian;
    private final SelfMachine selfMachine;

    public void pushDate() {
        logDivision.doArrange();
        borAndRetLibrarian.doArrange();
        selfMachine.doArrange();
        // LibraryManager calls this right after advancing the arranging date one step, so the
        // ordering librarian receives that new date.
        orderingLibrarian.doArrange(LibraryManager.getLastArrangingDate(),libraryName);
    }
    public void finishIns(Instruct instruct) {
        String option = instruct.getOption();
        switch (option) {
            case "borrowed":
                doBorrowed(instruct);
                break;
            case "smeared":
                doSmeared(instruct);
                break;
            case "lost":
                doLost(instruct);
                break;
            case "returned":
                doReturn(instruct);
                break;
            // Other action words print an error line and change nothing.
            default:
                System.out.println("Unknown ins " + option);
        }
    }

    public Library(String libraryName) {
        this.libraryName = libraryName;
        BookShelf bookShelf = new BookShelf();
        this.bookShelf = bookShelf;
        this.selfMachine = new SelfMachine(bookShelf);
        this.borAndRetLibrarian = new BorAndRetLibrarian(bookShelf);
        this.studentHashMap = new HashMap<>();
        // The ordering librarian gets the same shelf and the live student map, not a copy.
        this.orderingLibrarian = new OrderingLibrarian(bookShelf,studentHashMap);
        this.logDivision = new LogDivision(bookShelf);
    }

    public void doBorrowed(Instruct instruct) {
        String type = instruct.getType();
        String seqNum = instruct.getSeqNum();
        String bookId = type + seqNum;
        String stuCode = instruct.getStuCode();

        FormatPrint.normalPrint(instruct,1,libraryName);
        if(!studentHashMap.containsKey(stuCode)) {
            Student student = new Student();
            studentHashMap.put(stuCode,student);
        }

        // When the machine reports no copy, the command is queued and handled by doOrder on the
        // next day change or after the last command.
        if (selfMachine.isContain(bookId)) {
            if (type.equals("B")) {
                // A successful desk loan also clears this student's pending B orders and queued B
                // borrows at this library.
                if (borAndRetLibrarian.tryBorrowB(studentHashMap.get(stuCode),seqNum,libraryName)) {
                    orderingLibrarian.removeOrderB(stuCode);
                    LibraryManager.removeIns(stuCode,libraryName);
                    FormatPrint.normalPrint(instruct,3,libraryName);
                }
                else {
                    FormatPrint.normalPrint(instruct,8,libraryName);
                }
            }
            else if (type.equals("C")) {
                if (selfMachine.tryBorrowC(studentHashMap.get(stuCode),seqNum,libraryName)) {
                    FormatPrint.normalPrint(instruct,2,libraryName);
                }
                else {
                    FormatPrint.normalPrint(instruct,9,libraryName);
                }
            }
            else if (!type.equals("A")) {
                System.out.println("Error unknown Type");
            }
        }
        else {
            LibraryManager.addInstruct(instruct);
        }
    }
    public void doPurchase(LocalDate date) {
        orderingLibrarian.doPurchase(libraryName,date);
    }

    /**
     * Handles a queued borrow. If some library can lend the book out, a copy is fetched, unless a
     * matching transport order already exists for this student here, the student already holds a
     * B, or the student already holds this C. If no library can, the ordering librarian may record
     * an order.
     */
    public void doOrder(Instruct instruct) {
        String type = instruct.getType();
        String seqNum = instruct.getSeqNum();
        String bookId = type + seqNum;
        String stuCode = instruct.getStuCode();
        String startLibrary = LibraryManager.hasThisBook(bookId);
        Student student = studentHashMap.get(stuCode);
        boolean flag = false;
        // A B request matches any pending B order, while a C request matches only a C order with
        // the same seqNum.
        for (Order order:LibraryManager.getOrders()) {
            if (order.getReceiveLibrary().equals(libraryName) && stuCode.equals(order.getStuCode())
            && ((order.getType().equals("B") && type.equals("B")) ||
                    (order.getType().equals("C") && type.equals("C") &&
                            order.getSeqNum().equals(seqNum)))) {
                flag = true;
                break;
            }
        }
        if (startLibrary != null) {
            // Any of these conditions drops the request without output.
            if (flag || (type.equals("B") && student.hasTypeB())
                    || (type.equals("C") && student.isContain(bookId))) {
            }
            else {
                LibraryManager.finishTransport(instruct.getDate(), libraryName, startLibrary,
                        type, seqNum, stuCode);
            }
        }
        else if (orderingLibrarian.tryOrderBook(instruct)) {
            FormatPrint.normalPrint(instruct,7,libraryName);
        }
    }

    /**
     * Only marks the held copy; the fine and repair come when it is returned.
     */
    public void doSmeared(Instruct instruct) {
        String stuCode = instruct.getStuCode();
        String bookId = instruct.getType() + instruct.getSeqNum();
        studentHashMap.get(stuCode).damageBook(bookId);
    }
    /**
     * The lost copy goes back to no shelf; the student is fined and loses it.
     */
    public void doLost(Instruct instruct) {
        Student student = studentHashMap.get(instruct.getStuCode());
        String bookId = instruct.getType() + instruct.getSeqNum();
        student.removeBook(bookId);
        FormatPrint.normalPrint(instruct,6,libraryName);
    }
    public String getLibraryName() {
        return libraryName;
    }
    /**
     * Routing depends on the library stored in the held Book. If the book is owned here it goes
     * back to this library's worker; otherwise it becomes a transport order to its owner. A
     * damaged copy adds a fine before and a repair line after, and goes to the logistics division.
     */
    public void doReturn(Instruct instruct) {

        Student student = studentHashMap.get(instruct.getStuCode());
            String type = instruct.getType();
            String seqNum = instruct.getSeqNum();
        String bookId = instruct.getType() + seqNum;
        Book book = student.getBorrowedBook().get(bookId);
        String bookLibrary = book.getLibraryName();
        LocalDate date = instruct.getDate();
        boolean isDamage = student.isDamage(bookId);
        if (isDamage) {
            FormatPrint.normalPrint(instruct,6,bookLibrary);
            if (type.equals("B")) {
                FormatPrint.normalPrint(instruct,5,bookLibrary);
            }
            else{
                FormatPrint.normalPrint(instruct,4,bookLibrary);
            }
                if (bookLibrary.equals(libraryName)) {
                    logDivision.storeABook(bookId);
                }
                else {
                    // The receiving library is the owner and the start is this library; with no
                    // student code, the owner later restocks the copy through returnBack.
                    LibraryManager.addOrder(new Order(bookLibrary, libraryName, book.toString(), date));
                }
            logDivision.printFix(instruct,bookLibrary);
        }
        else {
            if (type.equals("B")) {
                if (bookLibrary.equals(libraryName))
                    borAndRetLibrarian.storeABook(bookId);
                else {
                    LibraryManager.addOrder(new Order(bookLibrary, libraryName, book.toString(), date));
                }
                FormatPrint.normalPrint(instruct,5,bookLibrary);
            } else {
                if (bookLibrary.equals(libraryName)) {
                    selfMachine.storeABook(bookId);
                }
                else {
                    LibraryManager.addOrder(new Order(bookLibrary, libraryName, book.toString(), date));
                }
                FormatPrint.normalPrint(instruct,4,bookLibrary);
            }
        }
        // Removal comes last because the steps above read the held copy.
        student.removeBook(bookId);
    }

    /**
     * Lendable only when a copy remains and the entry was loaded with canBorrowOut true.
     */
    public boolean hasBookToBorrowOut(String bookId) {
        return bookShelf.isContainBook(bookId) &&
                bookShelf.getBookShelf().get(bookId).getCanBorrowOut();
    }

    public void borrowOut(String bookId) {
        bookShelf.borrow(bookId);
    }
    /**
     * The Book is tagged with the lending library, so its later return is routed back there. A
     * delivered B clears the student's B orders, and a C the order for that seqNum.
     */
    public void borrowToStu(String stuCode,String type,String seqNum,String startLibrary) {
        Book book = new Book(type,seqNum,startLibrary);
        studentHashMap.get(stuCode).borrow(book);
        if (type.equals("B"))
            orderingLibrarian.removeOrderB(stuCode);
        if (type.equals("C"))
            orderingLibrarian.removeOrderC(stuCode,seqNum);
    }

    public void returnBack(String bookId) {
        selfMachine.storeABook(bookId);
    }
    /**
     * Parses a stock line like B-0001 3 Y: the id, the copy count, and for types other than A a Y
     * meaning lendable to other libraries. A is never lendable and needs no third token.
     */
    public void addNewTypeBook(String order) {
        String []str1 = order.split(" ");
        int size = Integer.parseInt(str1[1]);
        String []str2 = str1[0].split("-");
        String type = str2[0];
        String seqNum = str2[1];
        boolean canBorrowOut;
        if (!type.equals("A")) {
            canBorrowOut = str1[2].equals("Y");
        }
        else {
            canBorrowOut = false;
        }

        bookShelf.addNewTypeBook(new Books(size,type,seqNum,canBorrowOut,libraryName));
    }
}
