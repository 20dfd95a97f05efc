/**
 * Counts the remaining copies of one title, shares a single Book record for its identity, and
 * records whether the title may be lent to another library.
 */
public class Books {
    private final Book book ; //表示该Book的基本信息
    private int size; //表示该类的Book还剩余几本
    private final Boolean canBorrowOut; //表示是否可以被借出

    public Book getBook() {
        return book;
    }

    public Boolean getCanBorrowOut() {
        return canBorrowOut;
    }


    public Books(int size, String type, String seqNum,Boolean canBorrowOut, String libraryName) {
        this.size =size;
        this.canBorrowOut = canBorrowOut;
        this.book = new Book(type,seqNum,libraryName);
    }

    public void returnBook(int num) {
        size += num;
    }

    //借出Book
    public boolean borrowBook() {
        // Never goes below zero: with no copies left it returns false and leaves size unchanged.
        if (size > 0) {
            size--;
            return true;
        }
        return false;
    }

    public int getSize() {
        return size;
    }

    public String getBookId() {
        return book.getBookId();
    }

}
