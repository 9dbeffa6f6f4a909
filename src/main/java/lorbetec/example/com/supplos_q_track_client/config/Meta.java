package lorbetec.example.com.supplos_q_track_client.config;

/**
 * Содержит статические поля, описывающие параметры, общие для всего приложения.
 */
public class Meta {
    /**
     * Версия.
     */
    public static final String VERSION = "1.1.5";

    /**
     * Разрешение на ввод даты вручную.
     */
    public static final boolean ALLOW_TRANSACTION_DATE_INPUT = false;

}
