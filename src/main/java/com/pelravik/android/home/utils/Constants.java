/*
 * Holds fixed strings: a key name, transaction messages shown to the user, short titles with
 * matching tag strings, a date-time pattern, and a small lookup map. Every member is a static
 * field, and the private constructor stops anyone from creating an instance.
 */
package com.pelravik.android.home.utils;

import java.util.HashMap;

/**
 * Class containing a list of constants used throughout the application.
 */
public class Constants {

  private Constants() { }

  public static final String MSISDN = "msisdn";
  /**
   * SELECTED_ACCOUNT ends with a space and HAS_BALANCE_OF has spaces at both ends, so text can be
   * placed right next to them. AUTHORIZE_DEDUCTION_OF ends with no space, so anything appended
   * after it must bring its own leading space.
   */
  public static final String SELECTED_ACCOUNT = "Selected Account ";
  public static final String HAS_BALANCE_OF = " has a balance Kshs ";
  public static final String AUTHORIZE_DEDUCTION_OF = ". Authorize deduction of Kshs";

  /**
   * Full sentences meant as message bodies. Each ends with a period except the cancellation, delay
   * and PIN texts.
   */
  public static final String USER_CANCELLED_TRANSACTION = "User has cancelled the transaction";
  public static final String TRANSACTION_SUCCESSFUL = "Your transaction was successful.";
  public static final String ANOTHER_TRANSACTION = "Another transaction is already being processed for this number.";
  public static final String TRANSACTION_DECLINED = "Transaction declined. Daily transfer limit reached.";
  public static final String MPESA_EXPERIENCING_DELAYS = "MPESA is experiencing delays, please try again later";
  public static final String AUTO_RENEW = "Can't pay for the current account because it has an auto-renew subscription in place.";
  public static final String INCORRECT_MPESA_PIN = "You have entered an incorrect MPESA PIN";
  public static final String INTERNET_PLUS_BALANCE = "internet_plus_total";

  /**
   * Short titles. Two of them, SERVER_ERROR below and TIBCO_SERVICE_ISSUE here, hold the same
   * "Server Error" text.
   */
  public static final String TRANSACTION_WAITING = "Transaction Waiting";
  public static final String AUTO_RENEW_SUBSCRIPTION = "Auto Renew Subscription";
  public static final String MPESA_BUSY = "MPESA Busy";
  public static final String WRONG_PIN = "Wrong PIN";
  public static final String TRANSFER_LIMIT_REACHED = "Transfer Limit Reached";
  public static final String OPERATION_TIMEOUT = "Operation Timeout";
  public static final String TIBCO_SERVICE_ISSUE = "Server Error";
  public static final String ACCOUNT_INVALID = "Account Invalid";
  public static final String TIBCO_SERVICE = "Sorry something went wrong on our side. Please try again later.";
  public static final String INVALID_SESSION = "Invalid Session";
  public static final String SOMETHING_WENT_WRONG = "Sorry something went wrong on our side, please try again later.";
  public static final String TRANSACTION_TIMED_OUT = "The transaction has timed out. Please try again.";
  public static final String UPGRADE_SIM = "Upgrade SIM";
  public static final String UPGRADE_SIM_MESSAGE = "You need to upgrade your SIM card to access this service." +
      "Please update your SIM by dialing *234*1*6# or visit any Safaricom shop.";
  public static final String INVALID_SESSION_MESSAGE = "Sorry but your session has been invalidated due to another session" +
      " on another device. Kindly log back in to continue using Safaricom Home.";
  public static final String INSUFFICIENT_FUNDS = "Insufficient Funds";
  public static final String TRANSACTION_CANCELLED = "Transaction Canceled";

    /**
     * Tag strings. Most of them repeat a title with underscores in place of spaces, and
     * INVALID_SESSION_TAG is all lower case.
     */
    public static final String SERVER_ERROR = "Server Error";
    public static final String INVALID_SESSION_TAG = "invalid_session";
    public static final String INSUFFICIENT_FUNDS_TAG = "Insufficient_Funds";
    public static final String MPESA_BUSY_TAG = "MPESA_Busyf";
    public static final String TRANSACTION_CANCELLED_TAG = "Transaction_Cancelled";
    public static final String OPERATION_TIMEOUT_TAG = "Operation_Timeout";
    public static final String AUTO_RENEW_SUBSCRIPTION_TAG = "Auto_Renew_Subscription";
    public static final String TRANSFER_LIMIT_REACHED_TAG = "Transfer_Limit_Reached";
    public static final String TRANSACTION_WAITING_TAG = "Transaction_Waiting";
    public static final String WRONG_PIN_TAG = "Wrong_PIN";
    public static final String SERVER_ERROR_TAG = "Server_Error";
    public static final String UPGRADE_SIM_TAG = "Upgrade_SIM";
  /**
   * Unlike the other tags this one keeps its space. Its text is the same as SERVER_ERROR and
   * TIBCO_SERVICE_ISSUE, so matching on the string value cannot tell these three apart.
   */
  public static final String TIBCO_SERVICE_ISSUE_TAG = "Server Error";

  public static final String STAFF_PAYMENT_TAG = "Staff Payment";
  public static final String STAFF_CREDIT_LIMIT_TITLE = "Select a Check-Off Option";

  /**
   * The 'T' and 'Z' are quoted literals. A SimpleDateFormat built from this pattern prints a
   * literal Z and does not convert to UTC by itself; it uses whatever time zone the formatter is
   * set to.
   */
  public static final String APIGEE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

  /**
   * The double braces make an anonymous HashMap subclass whose instance initializer puts all four
   * entries once, at class load. A key that is not present makes get return null.
   */
  public static final HashMap<String, String> SIX_PLUS_ONE_HASH_MAP = new HashMap<String, String>() {{
    put("127540310", "2086263");
    put("127540312", "1278387");
    put("1092852712", "1275403");
    put("127540314", "1275404");
    }};
}
