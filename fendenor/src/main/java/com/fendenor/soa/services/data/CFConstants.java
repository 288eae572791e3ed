package com.fendenor.soa.services.data;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Constants to be referred when using the T24 connector component.
 * 
 * 
 */
public class CFConstants implements Serializable {

    /**
     * The class holds only static members, so a serialized instance carries no state.
     */
    private static final long serialVersionUID = -7880008430593746948L;

    /** Default connection factory string for t24 connection. */
    public static final String DEFAULT_JCA_CONNECTION_FACTORY = "java:comp/env/jca/t24ConnectionFactory";

    /** Return code for success. */
    public static final String RETURN_CODE_SUCCESS = "SUCCESS";

    /** Return code for failure. */
    public static final String RETURN_CODE_FAILURE = "FAILURE";

    /** Non fatal error response type. */
    public static final String RESPONSE_TYPE_NON_FATAL_ERROR = "NON_FATAL_ERROR";

    /** Fatal error response type. */
    public static final String RESPONSE_TYPE_FATAL_ERROR = "FATAL_ERROR";

    /** Over ride response type. */
    public static final String RESPONSE_TYPE_OVERRIDE = "OVERRIDE";

    /** Warning response type. */
    public static final String RESPONSE_TYPE_WARNING = "WARNING";

    /** Message response type. */
    public static final String RESPONSE_TYPE_MESSAGE = "MESSAGE";

    /** Default value for core services initialisation. */
    public static final String DEFAULT_SERVER_INITIALISE_ROUTINE = "JF.INITIALISE.CONNECTION";

    /** Default Load User Security Management Routine. */
    public static final String DEFAULT_SERVER_LOAD_USER_SMS_ROUTINE = "JF.VALIDATE.SIGN.ON";

    /** Default Unload User Security Management Routine. */
    public static final String DEFAULT_SERVER_UNLOAD_USER_SMS_ROUTINE = "CLEAR.TOKENS";

    /** Default Load User Context Routine. */
    public static final String DEFAULT_SERVER_LOAD_USER_CONTEXT_ROUTINE = "EB.LOAD.USER.CONTEXT";

    /** Default OFS source for the component. */
    public static final String DEFAULT_OFS_SOURCE = "GCS";

    /** Generic error code. */
    public static final String T24_EB_ERROR_CODE = "EB-ERROR";

    /** Generic warning code. */
    public static final String T24_EB_WARNING_CODE = "EB-WARNING";

    /** Generic message code. */
    public static final String T24_EB_MESSAGE_CODE = "EB-MESSAGE";

    /** Generic override code. */
    public static final String T24_EB_OVERRIDE_CODE = "EB-OVERRIDE";

    /** User context is missing. */
    public static final String T24_EB_USER_CONTEXT_MISSING_CODE = "EB-USER.CONTEXT.MISSING";

    /** Failed to load the user security management. */
    public static final String T24_EB_FAIL_TO_LOAD_USER_SMS_CODE = "EB-FAIL.TO.LOAD.USER.SMS";

    /** Failed to unload the user security management. */
    public static final String T24_EB_FAIL_TO_UNLOAD_USER_SMS_CODE = "EB-FAIL.TO.UNLOAD.USER.SMS";

    /** Security violation. */
    public static final String T24_EB_SECUTIRY_VIOLATION_CODE = "EB-SECURITY.VIOLATION";

    /** A mandatory field is missing. */
    public static final String T24_EB_MANDATORY_FIELD_MISSING_CODE = "EB-MANDATORY.FIELD.MISSING";

    /** Invalid request. */
    public static final String T24_EB_INVALID_REQUEST_CODE = "EB-INVALID.REQUEST";

    /** Invalid response. */
    public static final String T24_EB_INVALID_RESPONSE_CODE = "EB-INVALID.RESPONSE";

    /** Error invoking an operation. */
    public static final String T24_EB_OPERATION_INVOCATION_ERROR_CODE = "EB-OPERATION.INVOCATION.ERROR";

    /** Illegal debugger invocation. */
    public static final String T24_EB_ILLEGAL_DEBUGGER_INVOCATION_ERROR_CODE = "EB-ILLEGAL.DEBUGGER.INVOCATION.ERROR";

    /** Core dump error. */
    public static final String T24_EB_CORE_DUMP_ERROR_CODE = "EB-CORE.DUMP.ERROR";

    /** Service callback initialisation failed. */
    public static final String T24_EB_SERVICE_CALLBACK_INITAILISATION_FAILED_CODE = "EB-SERVICE.CALLBACK.INITIALISATION.FAILED";

    /** Service callback finalise failed. */
    public static final String T24_EB_SERVICE_CALLBACK_FINALISE_FAILED_CODE = "EB-SERVICE.CALLBACK.FINALISE.FAILED";

    /** Connection error. */
    public static final String T24_EB_CONNECTION_ERROR_CODE = "EB-CONNECTION.ERROR";

    /** Operation is missing. */
    public static final String T24_EB_OPERATION_MISSING_CODE = "EB-OPERATION.MISSING";

    /**
     * Java API initialisation error.
     */
    public static final String T24_EB_JAVA_API_INITIALISATION_ERROR_CODE = "EB-JAVA.API.INITIALISATION.ERROR";
    /**
     * Java API is not available.
     */
    public static final String T24_EB_JAVA_API_NOT_AVAILABLE_CODE = "EB-JAVA.API.NOT.AVAILABLE";
    /**
     * Java API release error.
     */
    public static final String T24_EB_JAVA_API_RELEASE_ERROR_CODE = "EB-JAVA.API.RELEASE.ERROR";
    /**
     * Service is not available.
     */
    public static final String T24_EB_SERVICE_NOT_AVAILABLE_CODE = "EB-SERVICE.NOT.AVAILABLE";
    /**
     * An unspecified error occurred whilst running the service.
     */
    public static final String T24_EB_SERVICE_ERROR_CODE = "EB-SERVICE.ERROR";

    /**
     * Resource was modified.
     */
    public static final String T24_EB_RESOURCE_MODIFIED_CODE = "EB-RESOURCE.MODIFIED";

    /**
     * TAFJ runtime exception.
     */
    public static final String T24_EB_TAF_RUNTIME_EXCEPTION = "EB-TAFJ.RUNTIME.EXCEPTION";

    /**
     * An invocation timeout has occurred.
     */
    public static final String T24_EB_OPERATION_INVOCATION_TIMEOUT_ERROR = "EB-OPERATION.INVOCATION.TIMEOUT.ERROR";

    /**
     * The user session has been killed.
     */
    public static final String T24_EB_SESSION_KILLED_ERROR = "EB-SESSION.KILLED.ERROR";

    /**
     * The user session was logged off.
     */
    public static final String T24_EB_SESSION_LOGOFF_ERROR = "EB-SESSION.LOGOFF.ERROR";

    /**
     * Stop runtime error.
     */
    public static final String T24_EB_STOP_RUNTIME_ERROR = "EB-STOP.RUNTIME.ERROR";

    /**
     * The T24 database has encountered a runtime error.
     */
    public static final String T24_EB_DATABASE_RUNTIME_ERROR = "EB-DATABASE.RUNTIME.ERROR";

    /**
     * Lock manager error.
     */
    public static final String T24_EB_LOCK_MANAGER_ERROR = "EB-LOCK.MANAGER.ERROR";

    /**
     * Statement runtime error.
     */
    public static final String T24_EB_STMT_RUNTIME_ERROR = "EB-STATEMENT.RUNTIME.ERROR";

    /* Response types List */
    public static final List<String> RESPONSE_ERROR_TYPES = Arrays.asList(RESPONSE_TYPE_FATAL_ERROR,
            RESPONSE_TYPE_NON_FATAL_ERROR, RESPONSE_TYPE_OVERRIDE);

    /* Message response types */
    public static final List<String> RESPONSE_MESSAGE_TYPES = Arrays.asList(RESPONSE_TYPE_MESSAGE, RESPONSE_TYPE_WARNING);

    /** Operation forbidden codes. */
    public static final List<String> OPERATION_FORBIDDEN_CODES = Arrays
            .asList(T24_EB_USER_CONTEXT_MISSING_CODE, T24_EB_FAIL_TO_LOAD_USER_SMS_CODE, T24_EB_FAIL_TO_UNLOAD_USER_SMS_CODE,
                    T24_EB_SECUTIRY_VIOLATION_CODE);

    /** Invalid data codes. */
    public static final List<String> INVALID_DATA_CODES = Arrays.asList(T24_EB_MANDATORY_FIELD_MISSING_CODE, T24_EB_INVALID_REQUEST_CODE, T24_EB_INVALID_RESPONSE_CODE);

    /** Operation error codes. */
    public static final List<String> OPERATION_ERROR_CODES = Arrays.asList(T24_EB_OPERATION_INVOCATION_ERROR_CODE, T24_EB_OPERATION_MISSING_CODE);

    /** Connection error codes. */
    public static final List<String> CONNECTION_ERROR_CODES = Arrays.asList(T24_EB_CONNECTION_ERROR_CODE, T24_EB_ILLEGAL_DEBUGGER_INVOCATION_ERROR_CODE,
            T24_EB_CORE_DUMP_ERROR_CODE);

    /** Service error codes. */
    public static final List<String> SERVICE_ERROR_CODES = Arrays.asList(T24_EB_SERVICE_CALLBACK_INITAILISATION_FAILED_CODE,
            T24_EB_SERVICE_CALLBACK_FINALISE_FAILED_CODE, T24_EB_JAVA_API_INITIALISATION_ERROR_CODE, T24_EB_JAVA_API_NOT_AVAILABLE_CODE,
            T24_EB_JAVA_API_RELEASE_ERROR_CODE, T24_EB_SERVICE_NOT_AVAILABLE_CODE, T24_EB_SERVICE_ERROR_CODE);

}
