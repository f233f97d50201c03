package com.jaldano.parentTask;

/**
 * Compile-time constants naming every id resource of the app package, looked up with calls such as
 * findViewById. Each value packs three fields. The top byte 0x7f marks the application's own
 * package. The next byte, 0x08, is the type index every field of this class shares. The low 16
 * bits are the entry index. For example, action_exit = 0x7f0801cc has entry 0x01cc, which is 460.
 * The 461 fields here use entries 0 through 460 exactly once each, with no gaps and no repeats.
 * Uniqueness is the rule that matters: two names sharing a number would make a lookup return
 * whichever view carries that number. Every field is static final with a constant initializer, so
 * Java copies the number into each class that reads it. A changed value only reaches classes
 * compiled against the new one. Values are assigned when resources are built and can move whenever
 * ids are added or removed. Code should refer to the names, never to the raw numbers.
 */
public final class R$id {
    /**
     * EditText01 and EditText02 differ only in their suffix. At runtime only the numbers tell them
     * apart, entries 0x111 and 0x112.
     */
    public static final int EditText01=0x7f080111;
    public static final int EditText02=0x7f080112;
    public static final int TextView01=0x7f080073;
    public static final int TextView02=0x7f080075;
    public static final int TextView03=0x7f08015d;
    public static final int TextView04=0x7f08007f;
    public static final int TextView05=0x7f080081;
    public static final int TextView06=0x7f08015e;
    public static final int about_button=0x7f0800a2;
    public static final int about_check_button=0x7f080040;
    public static final int account=0x7f080053;
    public static final int action_bar=0x7f08001e;
    public static final int action_bar_activity_content=0x7f080001;
    public static final int action_bar_container=0x7f08001d;
    public static final int action_bar_overlay_layout=0x7f080021;
    public static final int action_bar_root=0x7f08001c;
    public static final int action_bar_subtitle=0x7f080025;
    public static final int action_bar_title=0x7f080024;
    public static final int action_context_bar=0x7f08001f;
    /**
     * This is the highest entry in the class, 0x1cc. A new id would take the next free entry
     * unless the assignment order changes.
     */
    public static final int action_exit=0x7f0801cc;
    public static final int action_forgot_password=0x7f0801cb;
    public static final int action_menu_divider=0x7f080002;
    public static final int action_menu_presenter=0x7f080003;
    public static final int action_mode_close_button=0x7f080026;
    public static final int activity_chooser_view_content=0x7f080027;
    public static final int age_lable=0x7f08017d;
    public static final int age_value=0x7f08017e;
    /**
     * Names such as always, never, ifRoom, withText and collapseActionView share this id space
     * with the app's views. A layout that declares one of these names as a view id gets this same
     * number rather than a new one.
     */
    public static final int always=0x7f080011;
    public static final int ask_arrow_button1=0x7f080147;
    public static final int ask_arrow_button2=0x7f080148;
    public static final int ask_button1=0x7f080144;
    public static final int ask_button2=0x7f080143;
    public static final int ask_edit_askLayout=0x7f0800b0;
    public static final int ask_edit_content=0x7f0800b2;
    public static final int ask_edit_expertLayout=0x7f0800b3;
    public static final int ask_edit_expertList=0x7f0800b4;
    public static final int ask_edit_points=0x7f0800b5;
    public static final int ask_edit_title=0x7f0800b1;
    public static final int ask_expert_layout=0x7f080145;
    public static final int ask_horizontalLine=0x7f0800c1;
    public static final int ask_item_answer=0x7f080181;
    public static final int ask_item_id=0x7f08017f;
    public static final int ask_item_question=0x7f080180;
    public static final int ask_listView=0x7f08014b;
    public static final int ask_listView2=0x7f08014f;
    public static final int ask_list_recommend_content=0x7f080182;
    public static final int ask_list_recommend_time=0x7f080183;
    public static final int ask_scrollView=0x7f08014c;
    /**
     * Field names match the resource names exactly, spelling included, as here and in
     * tack_msg_form and age_lable. Renaming the field without the resource, or the resource
     * without the field, leaves code and layout pointing at different names.
     */
    public static final int ask_seach_button=0x7f08014e;
    public static final int ask_seach_text=0x7f08014d;
    public static final int ask_submit=0x7f0800b6;
    public static final int ask_tab1=0x7f080149;
    public static final int ask_tab2=0x7f08014a;
    public static final int beginning=0x7f080018;
    public static final int btnClose=0x7f08017c;
    public static final int btn_letsGo=0x7f08004d;
    public static final int button1=0x7f0800eb;
    public static final int buttonHorizontalDivider=0x7f080134;
    public static final int buttonVerticalDivider=0x7f080136;
    public static final int cancelButton=0x7f080135;
    /**
     * checkBox1 and checkbox differ only in letter case. Java and the resource system treat them
     * as separate names with separate numbers, 0x18b and 0x02f. Using the wrong case binds to a
     * different view.
     */
    public static final int checkBox1=0x7f08018b;
    public static final int checkbox=0x7f08002f;
    public static final int collapseActionView=0x7f080012;
    public static final int container=0x7f08005d;
    /**
     * datepicker, dialog_datepicker and dayPicker are three distinct ids, 0xaa, 0xcd and 0x132. A
     * lookup must use the one declared in the layout being inflated.
     */
    public static final int datepicker=0x7f0800aa;
    public static final int dayPicker=0x7f080132;
    public static final int default_activity_button=0x7f08002a;
    public static final int dialog=0x7f080016;
    public static final int dialog_askHotInfo_close=0x7f0800b7;
    public static final int dialog_askInfo_close=0x7f0800bb;
    public static final int dialog_ask_close=0x7f0800ad;
    public static final int dialog_ask_layout=0x7f0800ac;
    public static final int dialog_ask_title=0x7f0800ae;
    public static final int dialog_cancel=0x7f0800cf;
    public static final int dialog_course_close=0x7f0800c5;
    public static final int dialog_course_content=0x7f0800cb;
    public static final int dialog_course_content1=0x7f0800cc;
    public static final int dialog_course_content_close=0x7f0800c7;
    public static final int dialog_course_label=0x7f0800c8;
    public static final int dialog_course_listView=0x7f0800c6;
    public static final int dialog_course_title=0x7f0800ca;
    public static final int dialog_datepicker=0x7f0800cd;
    public static final int dialog_expertInfo_close=0x7f0800d1;
    public static final int dialog_feedback_close=0x7f0800d7;
    public static final int dialog_feedback_layout=0x7f0800d6;
    public static final int dialog_forgot_close=0x7f080041;
    public static final int dialog_forgot_title=0x7f080042;
    public static final int dialog_height_close=0x7f0800de;
    public static final int dialog_height_layout=0x7f0800dd;
    public static final int dialog_interactive_close=0x7f0800e8;
    public static final int dialog_interactive_list=0x7f0800ea;
    public static final int dialog_interactive_listView=0x7f0800ed;
    public static final int dialog_interactive_listView2=0x7f0800ef;
    public static final int dialog_msg_close=0x7f0800f1;
    public static final int dialog_notify_close=0x7f0800f7;
    public static final int dialog_notify_label=0x7f0800f8;
    public static final int dialog_notify_next=0x7f0800fb;
    public static final int dialog_notify_text=0x7f0800fa;
    public static final int dialog_notify_title=0x7f0800f9;
    public static final int dialog_ok=0x7f0800d0;
    public static final int dialog_password_close=0x7f0800fd;
    public static final int dialog_password_layout=0x7f0800fc;
    public static final int dialog_register_close=0x7f080084;
    public static final int dialog_taskInfo_close=0x7f080123;
    public static final int dialog_task_close=0x7f080104;
    public static final int dialog_task_default_close=0x7f080118;
    public static final int dialog_task_default_layout=0x7f080114;
    public static final int dialog_task_default_text1=0x7f080116;
    public static final int dialog_task_default_text2=0x7f080117;
    public static final int dialog_task_layout=0x7f080103;
    public static final int dialog_test_close=0x7f08012c;
    public static final int dialog_test_listView=0x7f08012e;
    public static final int dialog_timepicker=0x7f0800ce;
    public static final int dialog_weight_close=0x7f080139;
    public static final int dialog_weight_layout=0x7f080138;
    public static final int disableHome=0x7f08000b;
    public static final int drawer_layout=0x7f08005c;
    public static final int dropdown=0x7f080017;
    public static final int editText3=0x7f080110;
    public static final int edit_askHotInfo_content=0x7f0800ba;
    public static final int edit_askHotInfo_dialog=0x7f0800b8;
    public static final int edit_askHotInfo_title=0x7f0800b9;
    public static final int edit_askInfo_ask=0x7f0800be;
    public static final int edit_askInfo_dialog=0x7f0800bc;
    public static final int edit_askInfo_listView=0x7f0800c4;
    public static final int edit_askInfo_reply=0x7f0800c0;
    public static final int edit_askInfo_replytime=0x7f0800bf;
    public static final int edit_askInfo_title=0x7f0800bd;
    public static final int edit_ask_dialog=0x7f0800af;
    public static final int edit_expertInfo_head=0x7f0800d3;
    public static final int edit_expertInfo_info=0x7f0800d4;
    public static final int edit_expertInfo_name=0x7f0800d2;
    public static final int edit_expertInfo_submit=0x7f0800d5;
    public static final int edit_feedback_dialog=0x7f0800d8;
    public static final int edit_height_addIcon=0x7f0800e1;
    public static final int edit_height_chart=0x7f0800e0;
    public static final int edit_height_left=0x7f0800e2;
    public static final int edit_height_listView=0x7f0800e6;
    public static final int edit_height_main_dialog=0x7f0800df;
    public static final int edit_height_prompt=0x7f0800e7;
    public static final int edit_height_right=0x7f0800e4;
    public static final int edit_height_submit=0x7f0800e5;
    public static final int edit_interactive_main_dialog=0x7f0800e9;
    public static final int edit_msg_button=0x7f0800f6;
    public static final int edit_msg_content=0x7f0800f4;
    public static final int edit_msg_dialog=0x7f0800f2;
    public static final int edit_msg_title=0x7f0800f3;
    public static final int edit_password_dialog=0x7f0800fe;
    public static final int edit_query=0x7f080032;
    public static final int edit_recommend_Layout=0x7f0800c2;
    public static final int edit_taskInfo_button1=0x7f080126;
    public static final int edit_taskInfo_button2=0x7f080127;
    public static final int edit_taskInfo_dialog=0x7f080125;
    public static final int edit_task_default_dialog=0x7f080115;
    public static final int edit_task_dialog=0x7f080105;
    public static final int edit_test_dialog=0x7f08012d;
    public static final int edit_weight_addIcon=0x7f08013c;
    public static final int edit_weight_chart=0x7f08013b;
    public static final int edit_weight_left=0x7f08013d;
    public static final int edit_weight_listView=0x7f080141;
    public static final int edit_weight_main_dialog=0x7f08013a;
    public static final int edit_weight_prompt=0x7f080142;
    public static final int edit_weight_right=0x7f08013f;
    public static final int edit_weight_submit=0x7f080140;
    public static final int end=0x7f080019;
    public static final int expand_activities_button=0x7f080028;
    public static final int expanded_menu=0x7f08002e;
    public static final int expert_content=0x7f08018d;
    public static final int expert_head=0x7f080189;
    public static final int expert_icon=0x7f08018e;
    public static final int expert_listView=0x7f080146;
    public static final int expert_name=0x7f08018a;
    public static final int expert_points=0x7f08018c;
    public static final int expert_title=0x7f08018f;
    public static final int father=0x7f08008a;
    public static final int feedback_content=0x7f0800db;
    public static final int feedback_submit=0x7f0800dc;
    public static final int feedback_title=0x7f0800da;
    public static final int female=0x7f080095;
    public static final int forgot_button=0x7f080056;
    public static final int forgot_button_send=0x7f080044;
    public static final int forgot_button_submit=0x7f080049;
    public static final int forgot_editText_mobile=0x7f080043;
    public static final int forgot_editText_password=0x7f080048;
    public static final int forgot_editText_shortCode=0x7f080046;
    public static final int heightVerticalDivider=0x7f0800e3;
    /**
     * Entry 0 of this type. This is the app's own id, separate from android.R.id.home, which lives
     * in the framework package with top byte 0x01. The two never compare equal.
     */
    public static final int home=0x7f080000;
    public static final int homeAsUp=0x7f08000c;
    public static final int icon=0x7f08002c;
    public static final int id_dialog_loading_msg=0x7f0800f0;
    public static final int ifRoom=0x7f080013;
    public static final int image=0x7f080029;
    public static final int imageView1=0x7f080052;
    public static final int imageview=0x7f0801c9;
    public static final int imgDisplay=0x7f08017b;
    public static final int introductionLayout=0x7f08004b;
    public static final int item_course_content=0x7f080185;
    public static final int item_course_content_image=0x7f080187;
    public static final int item_course_content_text=0x7f080188;
    public static final int item_course_content_title=0x7f080186;
    public static final int item_course_week=0x7f080184;
    public static final int item_height_del=0x7f080191;
    public static final int item_height_list=0x7f080190;
    public static final int item_height_time=0x7f080192;
    public static final int item_height_value=0x7f080193;
    public static final int item_imageView=0x7f0801b4;
    public static final int item_interactive_content=0x7f080194;
    public static final int item_message=0x7f080196;
    public static final int item_message_icon=0x7f080195;
    public static final int item_notepad_add=0x7f08019f;
    public static final int item_notepad_body=0x7f08019b;
    public static final int item_notepad_content=0x7f08019e;
    public static final int item_notepad_id=0x7f08019c;
    public static final int item_notepad_left=0x7f0801a5;
    public static final int item_notepad_time=0x7f08019d;
    public static final int item_picView=0x7f0801b5;
    public static final int item_task_layout=0x7f0801b9;
    public static final int item_test_content=0x7f0801c1;
    public static final int item_test_radioGroup=0x7f0801c2;
    public static final int item_test_title=0x7f0801c0;
    public static final int item_weight_del=0x7f0801c4;
    public static final int item_weight_list=0x7f0801c3;
    public static final int item_weight_time=0x7f0801c5;
    public static final int item_weight_value=0x7f0801c6;
    public static final int linearLayout1=0x7f08009f;
    public static final int linearLayout2=0x7f0800a5;
    public static final int listMode=0x7f080008;
    public static final int list_item=0x7f08002b;
    public static final int ll=0x7f08004e;
    public static final int login=0x7f080055;
    public static final int login_form=0x7f080051;
    public static final int login_qq_btn=0x7f08005a;
    public static final int login_status=0x7f08004f;
    public static final int login_status_message=0x7f080050;
    public static final int login_third_layout=0x7f080059;
    public static final int login_wx_btn=0x7f08005b;
    public static final int logout_button=0x7f0800a9;
    public static final int male=0x7f080094;
    public static final int middle=0x7f08001a;
    public static final int mother=0x7f08008b;
    public static final int msgDivider=0x7f0800f5;
    public static final int msg_add=0x7f080060;
    public static final int msg_close=0x7f08005f;
    public static final int msg_listView=0x7f080061;
    public static final int my_age=0x7f080153;
    public static final int my_gridView=0x7f080157;
    public static final int my_height=0x7f080154;
    public static final int my_icon=0x7f080199;
    public static final int my_imageView=0x7f080156;
    public static final int my_name=0x7f080152;
    public static final int my_title=0x7f08019a;
    public static final int my_weight=0x7f080155;
    public static final int navigation_drawer=0x7f08005e;
    public static final int never=0x7f080014;
    public static final int none=0x7f08001b;
    public static final int normal=0x7f080009;
    public static final int note_item_ImageView1=0x7f0801af;
    public static final int note_item_ImageView2=0x7f0801ac;
    public static final int note_item_ImageView3=0x7f0801ab;
    public static final int note_item_ImageView4=0x7f0801b2;
    public static final int note_item_ImageView5=0x7f0801b1;
    public static final int note_item_ImageView6=0x7f0801aa;
    public static final int note_item_ImageView7=0x7f0801ad;
    public static final int note_item_content=0x7f0801b0;
    public static final int note_item_day=0x7f0801ae;
    public static final int note_item_title=0x7f0801b3;
    public static final int note_item_year=0x7f0801a1;
    public static final int note_item_yearLayout=0x7f0801a0;
    public static final int notepad_add=0x7f080063;
    public static final int notepad_close=0x7f080062;
    public static final int notepad_edit_close=0x7f080065;
    public static final int notepad_edit_content=0x7f080068;
    public static final int notepad_edit_images=0x7f080069;
    public static final int notepad_edit_submit=0x7f08006a;
    public static final int notepad_edit_textView1=0x7f080066;
    public static final int notepad_edit_title=0x7f080067;
    public static final int notepad_listView=0x7f080064;
    /**
     * np__decrement sits at entry 7 and np__increment at entry 6, the reverse of their
     * alphabetical order. Numeric order of ids follows no naming rule.
     */
    public static final int np__decrement=0x7f080007;
    public static final int np__increment=0x7f080006;
    public static final int np__numberpicker_input=0x7f0801c7;
    public static final int okButton=0x7f080137;
    public static final int pager=0x7f08004a;
    public static final int password=0x7f080054;
    public static final int profile_againPwd=0x7f080101;
    public static final int profile_childName=0x7f080072;
    public static final int profile_close=0x7f08006b;
    public static final int profile_head=0x7f08006d;
    public static final int profile_newPwd=0x7f080100;
    public static final int profile_parentName=0x7f08007a;
    public static final int profile_pwd_save=0x7f080102;
    public static final int profile_radio_father=0x7f08007d;
    public static final int profile_radio_mother=0x7f08007e;
    public static final int profile_relationship=0x7f08007c;
    public static final int profile_relative=0x7f08006c;
    public static final int profile_srcPwd=0x7f0800ff;
    public static final int progress_circular=0x7f080004;
    public static final int progress_horizontal=0x7f080005;
    public static final int radio=0x7f080031;
    public static final int realtabcontent=0x7f080150;
    public static final int reg_btn_binding=0x7f080130;
    public static final int reg_btn_perfect=0x7f080131;
    public static final int reg_btn_registered=0x7f08009d;
    public static final int reg_button_step3=0x7f080086;
    public static final int reg_editText_birthday=0x7f080096;
    public static final int reg_editText_invitationCode=0x7f08009b;
    public static final int reg_editText_mobile=0x7f08008e;
    public static final int reg_editText_nickname=0x7f080097;
    public static final int reg_editText_password=0x7f080090;
    public static final int reg_mobile_layout=0x7f08008c;
    public static final int reg_password_layout=0x7f08008f;
    public static final int reg_radio_gender=0x7f080093;
    public static final int reg_radio_relation=0x7f080089;
    public static final int reg_registered_line=0x7f08009c;
    public static final int reg_title=0x7f080085;
    public static final int register_button=0x7f080058;
    public static final int relativeLayout1=0x7f0801a6;
    public static final int scrollView1=0x7f0800c9;
    public static final int search_badge=0x7f080034;
    public static final int search_bar=0x7f080033;
    public static final int search_button=0x7f080035;
    public static final int search_close_btn=0x7f08003a;
    public static final int search_edit_frame=0x7f080036;
    public static final int search_go_btn=0x7f08003c;
    public static final int search_mag_icon=0x7f080037;
    public static final int search_plate=0x7f080038;
    public static final int search_src_text=0x7f080039;
    public static final int search_voice_btn=0x7f08003d;
    public static final int setting_check_button=0x7f0800a7;
    public static final int setting_close=0x7f08009e;
    public static final int setting_feedback_button=0x7f0800a8;
    public static final int setting_switch_autoUp=0x7f0800a6;
    public static final int setting_switch_msg=0x7f0800a0;
    public static final int setting_switch_task=0x7f0800a1;
    public static final int setting_version=0x7f0800a3;
    public static final int share_QRCode=0x7f080158;
    public static final int share_button=0x7f080159;
    public static final int share_feedback_button=0x7f08015a;
    public static final int shortcut=0x7f080030;
    public static final int showCustom=0x7f08000d;
    public static final int showHome=0x7f08000e;
    public static final int showTitle=0x7f08000f;
    public static final int sign_in_button=0x7f080057;
    public static final int split_action_bar=0x7f080020;
    public static final int step1_layout=0x7f080091;
    public static final int step1_linear=0x7f080092;
    public static final int step2_layout=0x7f080087;
    public static final int step2_linear=0x7f080088;
    public static final int step3_layout=0x7f080098;
    public static final int step3_linear=0x7f080099;
    public static final int submit_area=0x7f08003b;
    public static final int tabHorizontalDivider=0x7f080151;
    public static final int tabMode=0x7f08000a;
    public static final int tack_msg_form=0x7f08017a;
    public static final int taskInfo_del=0x7f080124;
    public static final int task_button=0x7f080179;
    public static final int task_custom_editText=0x7f080108;
    public static final int task_custom_editTime=0x7f080109;
    public static final int task_custom_layout=0x7f080107;
    public static final int task_custom_textView=0x7f080106;
    public static final int task_default_custom_editText=0x7f08011c;
    public static final int task_default_custom_editTime=0x7f08011d;
    public static final int task_default_custom_layout=0x7f08011b;
    public static final int task_default_custom_textView=0x7f08011a;
    public static final int task_default_recommend_layout=0x7f08011f;
    public static final int task_default_recommend_listView=0x7f080120;
    public static final int task_default_recommend_test_layout=0x7f080121;
    public static final int task_default_recommend_textView=0x7f08011e;
    public static final int task_default_submit=0x7f080122;
    public static final int task_default_view5=0x7f080119;
    public static final int task_dialog_info_add=0x7f080129;
    public static final int task_dialog_info_content_text=0x7f08012a;
    public static final int task_dialog_info_content_text1=0x7f08012b;
    public static final int task_dialog_info_content_title=0x7f080128;
    public static final int task_item_checkIcon=0x7f0801bb;
    public static final int task_item_content=0x7f0801bf;
    public static final int task_item_id=0x7f0801ba;
    public static final int task_item_status=0x7f0801bc;
    public static final int task_item_time=0x7f0801be;
    public static final int task_item_type=0x7f0801bd;
    public static final int task_listView=0x7f080175;
    public static final int task_list_recommend_content=0x7f0801b7;
    public static final int task_list_recommend_tid=0x7f0801b6;
    public static final int task_list_recommend_time=0x7f0801b8;
    public static final int task_month=0x7f08015b;
    public static final int task_recommend_layout=0x7f08010c;
    public static final int task_recommend_listView=0x7f08010d;
    public static final int task_recommend_test_layout=0x7f08010e;
    public static final int task_recommend_textView=0x7f08010b;
    public static final int task_submit=0x7f080113;
    public static final int task_tabHorizontalDivider=0x7f080174;
    public static final int task_text_content1=0x7f080176;
    public static final int task_text_content2=0x7f080177;
    public static final int task_text_content3=0x7f080178;
    public static final int task_view11=0x7f0800ec;
    public static final int task_view5=0x7f08010a;
    /**
     * Each weekday 0 to 6 has a layout, day and cDay id. For days 1 to 6 these are consecutive
     * entries in that order. For example, day 1 is 0x15f layout, 0x160 day, 0x161 cDay. Day 0
     * comes after day 6, at 0x171 to 0x173. Adjacency is not guaranteed after resources change, so
     * look each one up by name.
     */
    public static final int task_week_0_cDay=0x7f080173;
    public static final int task_week_0_day=0x7f080172;
    public static final int task_week_0_layout=0x7f080171;
    public static final int task_week_1_cDay=0x7f080161;
    public static final int task_week_1_day=0x7f080160;
    public static final int task_week_1_layout=0x7f08015f;
    public static final int task_week_2_cDay=0x7f080164;
    public static final int task_week_2_day=0x7f080163;
    public static final int task_week_2_layout=0x7f080162;
    public static final int task_week_3_cDay=0x7f080167;
    public static final int task_week_3_day=0x7f080166;
    public static final int task_week_3_layout=0x7f080165;
    public static final int task_week_4_cDay=0x7f08016a;
    public static final int task_week_4_day=0x7f080169;
    public static final int task_week_4_layout=0x7f080168;
    public static final int task_week_5_cDay=0x7f08016d;
    public static final int task_week_5_day=0x7f08016c;
    public static final int task_week_5_layout=0x7f08016b;
    public static final int task_week_6_cDay=0x7f080170;
    public static final int task_week_6_day=0x7f08016f;
    public static final int task_week_6_layout=0x7f08016e;
    public static final int task_year=0x7f08015c;
    public static final int test_submit=0x7f08012f;
    /**
     * The textView, TextView and textView_ fields are separate ids despite their similar names.
     * textView1 (0x03e) and TextView01 (0x073) are different numbers.
     */
    public static final int textView1=0x7f08003e;
    public static final int textView11=0x7f080070;
    public static final int textView112=0x7f0800a4;
    public static final int textView1feed=0x7f0800d9;
    public static final int textView2=0x7f08003f;
    public static final int textView2343=0x7f0800ee;
    public static final int textView3=0x7f080045;
    public static final int textView4=0x7f080047;
    public static final int textView5=0x7f08007b;
    public static final int textView6=0x7f080079;
    public static final int textView7=0x7f08010f;
    public static final int textView9=0x7f08008d;
    public static final int textView_10=0x7f08009a;
    public static final int textView_askinfo1=0x7f0800c3;
    public static final int textView_msg_content=0x7f080198;
    public static final int textView_msg_title=0x7f080197;
    public static final int textview=0x7f0801ca;
    /**
     * timePicker and timepicker differ only in case and carry different numbers, 0x133 and 0x0ab.
     * Picking the wrong one finds a different picker or none at all.
     */
    public static final int timePicker=0x7f080133;
    public static final int timepicker=0x7f0800ab;
    public static final int title=0x7f08002d;
    public static final int top_action_bar=0x7f080022;
    public static final int up=0x7f080023;
    /**
     * update_progress, imageview and textview sit at entries 0x1c8 to 0x1ca, just below the menu
     * item ids action_forgot_password and action_exit.
     */
    public static final int update_progress=0x7f0801c8;
    public static final int useLogo=0x7f080010;
    public static final int user_DoB=0x7f080074;
    public static final int user_address=0x7f080082;
    public static final int user_boy=0x7f080077;
    public static final int user_cname=0x7f080071;
    public static final int user_girl=0x7f080078;
    public static final int user_logout=0x7f08006f;
    public static final int user_mobile=0x7f080080;
    public static final int user_passwordUpdate=0x7f08006e;
    public static final int user_radio_gender=0x7f080076;
    public static final int user_save=0x7f080083;
    public static final int view1=0x7f0801a7;
    public static final int view2=0x7f0801a8;
    public static final int view3=0x7f0801a9;
    public static final int view4=0x7f0801a2;
    public static final int view5=0x7f0801a3;
    public static final int view6=0x7f0801a4;
    public static final int viewpager=0x7f08004c;
    public static final int weightVerticalDivider=0x7f08013e;
    public static final int withText=0x7f080015;
}
