/*
 * Produces the simulation's output lines, each starting with the date in brackets. normalPrint
 * picks a pair of messages by an opt code, fixDatePrint reports a loan by the ordering librarian,
 * and fixBookPrint reports a repair. Student tags join the instruction's library and student code.
 * Book tags take a library chosen by the caller, so a book from another library shows its owner.
 */
import java.time.LocalDate;

public class FormatPrint {
    /**
     * Codes are 1 query, 2 machine loan, 3 desk loan, 4 machine return, 5 desk return, 6 fine, 7
     * order, 8 desk refusal and 9 machine refusal. Codes 1 to 7 print two lines, 8 and 9 print
     * one, and any other value prints nothing.
     */
    public static void normalPrint(Instruct instruct,int opt,String bookLibrary) {
        // With bookLibrary L2, type B, seqNum 0001 and student S1 of L1, the tags are L2-B-0001
        // and L1-S1.
        String bookInformation = bookLibrary + "-" + instruct.getType() + "-" + instruct.getSeqNum();
        String stuInformation = instruct.getLibraryName() + "-" + instruct.getStuCode();
        // The query lines name the book by type and seqNum only, with no library.
        if (opt == 1) {
            System.out.println("[" + instruct.getDate() + "] " + stuInformation +  " queried "  +
                    instruct.getType() + "-" + instruct.getSeqNum() + " from self-service machine");
            System.out.println("[" + instruct.getDate() + "] self-service machine provided information of " +
                    instruct.getType() + "-" + instruct.getSeqNum());
        }
        else if (opt == 2) {
            // Loans print the lender's line before the student's, while returns print the
            // student's line first.
            System.out.println("[" + instruct.getDate() + "] self-service machine lent " + bookInformation
            + " to " + stuInformation);
            System.out.println("[" + instruct.getDate() + "] " + stuInformation + " borrowed " +
                    bookInformation + " from self-service machine");
        }
        else if (opt == 3) {
            System.out.println("[" + instruct.getDate() + "] borrowing and returning librarian lent "
            + bookInformation + " to " + stuInformation);
            System.out.println("[" + instruct.getDate() + "] " + stuInformation + " borrowed " +
                    bookInformation + " from borrowing and returning librarian");
        }
        else if (opt == 4) {
            System.out.println("[" + instruct.getDate() + "] " + stuInformation
            + " returned " + bookInformation + " to self-service machine");
            System.out.println("[" + instruct.getDate() + "] self-service machine collected " +
                    bookInformation + " from " + stuInformation);
        }
        else if (opt == 5) {
            System.out.println("[" + instruct.getDate() + "] " + stuInformation
            + " returned " + bookInformation + " to borrowing and returning librarian");
            System.out.println("[" + instruct.getDate() + "] borrowing and returning librarian collected " +
                    bookInformation + " from " + stuInformation);
        }
        else if (opt == 6) {
            // The fine lines name only the student, not the book.
            System.out.println("[" + instruct.getDate() + "] " + stuInformation
                    + " got punished by borrowing and returning librarian");
            System.out.println("[" + instruct.getDate() + "] " +"borrowing and returning librarian received " +
                    stuInformation + "'s fine");
        }
        else if (opt == 7) {
            System.out.println("[" + instruct.getDate() + "] " + stuInformation
            + " ordered " + bookInformation + " from ordering librarian");
            System.out.println("[" + instruct.getDate() + "] " + "ordering librarian recorded " +
                    stuInformation + "'s order of " + bookInformation);
        }
        else if (opt == 8) {
            System.out.println("[" + instruct.getDate() + "] borrowing and returning librarian refused lending " + bookInformation + " to "
                    + stuInformation);
        }
        else if (opt == 9) {
            System.out.println("[" + instruct.getDate() + "] self-service machine refused lending " + bookInformation + " to "
                    + stuInformation);
        }
    }

    /**
     * Book and student tags both use libraryName, unlike normalPrint, where they may differ.
     */
    public static void fixDatePrint(String libraryName,String stuCode, LocalDate date,String type,String seqNum) {
        String bookInformation = libraryName + "-" + type + "-" + seqNum;
        String stuInformation = libraryName + "-" + stuCode;
        System.out.println("[" + date + "] ordering librarian lent " + bookInformation + " to " + stuInformation);
        System.out.println("[" + date + "] " + stuInformation + " borrowed " + bookInformation + " from ordering librarian");
    }

    /**
     * The book tag uses the given library, while the division named is the instruction's library.
     */
    public static void fixBookPrint(Instruct instruct,String libraryName) {
        System.out.println("[" + instruct.getDate() + "] " + libraryName + "-" + instruct.getType() + "-" +
                instruct.getSeqNum() + " got repaired by logistics division in " +
                instruct.getLibraryName());
    }
}
