/*
 * Maps each name to a fixed int id; the class holds only public static int fields and no methods,
 * so callers simply read a field. Every value has the same top 16 bits, 0x7f11, and only the low
 * 16 bits differ, running from 0x001b to 0x0386. Reading down the class, the values rise strictly
 * and no two fields share a value. The order of the fields is the character-code order of their
 * names. Some low values in that range belong to no field, so a value cannot be turned back into a
 * field by counting.
 */
package cc.rallatec.hardboiled.patient;

/**
 * The class is final and has no instance members, so it is used only through static field reads.
 * The fields are public and not final. Any code can therefore reassign them at run time, and a
 * read returns the current value. Java does not treat them as compile-time constants, so they
 * cannot serve as switch case labels or annotation values, and a change is not copied into callers
 * when they compile.
 */
public final class StringResources {
    /**
     * The private constructor blocks `new` and subclassing from outside, so the class only ever
     * serves as a holder of static fields.
     */
    private StringResources() {}

    /**
     * Worked split of the lowest value in the class: 0x7f11001b has top byte 0x7f, next byte 0x11
     * and low half 0x001b, which is 27. The eight about_us_ fields run without a break from 0x1b
     * to 0x22. The agc_ block begins at 0x23, directly after about_us_user_title.
     */
    public static int about_us_content = 0x7f11001b;
    public static int about_us_copyright = 0x7f11001c;
    public static int about_us_icp = 0x7f11001d;
    public static int about_us_log_off = 0x7f11001e;
    public static int about_us_privacy_title = 0x7f11001f;
    public static int about_us_protocol_privacy = 0x7f110020;
    public static int about_us_protocol_user = 0x7f110021;
    public static int about_us_user_title = 0x7f110022;
    /**
     * The 59 agc_ fields fill 0x23 to 0x5d with no break. Treat each suffix as an opaque token.
     * Suffixes are ordered by character code, so digits come before the capital letters A to F.
     * That order is why 02CA… gets 0x23 and FD0D… gets 0x5d. Four suffixes appear here and have no
     * agc_plugin_ twin: the ones beginning 1F79, B9EA, D961 and F56D.
     */
    public static int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 0x7f110023;
    public static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f110024;
    public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 0x7f110025;
    public static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 0x7f110026;
    public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f110027;
    public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f110028;
    public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 0x7f110029;
    public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f11002a;
    public static int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 0x7f11002b;
    public static int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 0x7f11002c;
    public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f11002d;
    public static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f11002e;
    public static int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 0x7f11002f;
    public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f110030;
    public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f110031;
    public static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f110032;
    public static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f110033;
    public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f110034;
    public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f110035;
    public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 0x7f110036;
    public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 0x7f110037;
    public static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 0x7f110038;
    public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f110039;
    public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f11003a;
    public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f11003b;
    public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f11003c;
    public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f11003d;
    public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f11003e;
    public static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f11003f;
    public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 0x7f110040;
    public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 0x7f110041;
    public static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f110042;
    public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f110043;
    public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f110044;
    public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f110045;
    public static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f110046;
    public static int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 0x7f110047;
    public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f110048;
    public static int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 0x7f110049;
    public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 0x7f11004a;
    public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f11004b;
    public static int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 0x7f11004c;
    public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f11004d;
    public static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f11004e;
    public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 0x7f11004f;
    public static int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 0x7f110050;
    public static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 0x7f110051;
    public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f110052;
    public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 0x7f110053;
    public static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f110054;
    public static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f110055;
    public static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f110056;
    public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 0x7f110057;
    public static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 0x7f110058;
    public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f110059;
    public static int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 0x7f11005a;
    public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 0x7f11005b;
    public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 0x7f11005c;
    public static int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 0x7f11005d;
    /**
     * The 57 agc_plugin_ fields fill 0x5e to 0x96. They sort after every agc_ field because
     * lowercase 'p' has a higher code than any digit or capital letter. Two suffixes, 20C3… and
     * DA2F…, appear only in this block. Because of the unmatched suffixes, the gap between twins
     * is not fixed. For 02CA… it is 0x5e−0x23 = 59. For BBDF… it is 0x8a−0x50 = 58. For FD0D… it
     * is 0x96−0x5d = 57.
     */
    public static int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 0x7f11005e;
    public static int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f11005f;
    public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 0x7f110060;
    public static int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 0x7f110061;
    public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f110062;
    public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f110063;
    public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 0x7f110064;
    public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f110065;
    public static int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 0x7f110066;
    public static int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 0x7f110067;
    public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f110068;
    public static int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f110069;
    public static int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 0x7f11006a;
    public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f11006b;
    public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f11006c;
    public static int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f11006d;
    public static int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f11006e;
    public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f11006f;
    public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f110070;
    public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 0x7f110071;
    public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 0x7f110072;
    public static int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 0x7f110073;
    public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f110074;
    public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f110075;
    public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f110076;
    public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f110077;
    public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f110078;
    public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f110079;
    public static int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f11007a;
    public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 0x7f11007b;
    public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 0x7f11007c;
    public static int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f11007d;
    public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f11007e;
    public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f11007f;
    public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f110080;
    public static int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f110081;
    public static int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 0x7f110082;
    public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f110083;
    public static int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 0x7f110084;
    public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 0x7f110085;
    public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f110086;
    public static int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 0x7f110087;
    public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f110088;
    public static int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f110089;
    public static int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 0x7f11008a;
    public static int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 0x7f11008b;
    public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f11008c;
    public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 0x7f11008d;
    public static int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f11008e;
    public static int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f11008f;
    public static int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f110090;
    public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 0x7f110091;
    public static int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 0x7f110092;
    public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f110093;
    public static int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 0x7f110094;
    public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 0x7f110095;
    public static int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 0x7f110096;
    /**
     * `age` sorts after every agc_ name because 'e' is above 'c'. It takes 0x97, and 0x98 is left
     * without a field before app_name.
     */
    public static int age = 0x7f110097;
    /**
     * app_name and app_name_internal are adjacent, at 0x99 and 0x9a. The shorter name sorts first
     * because it is a prefix of the longer one. 0x9b is skipped before the assess_ block.
     */
    public static int app_name = 0x7f110099;
    public static int app_name_internal = 0x7f11009a;
    /**
     * There are five subjects, each with six options followed by a title. That makes 35 values,
     * 0x9c to 0xbe, with no break. Option j of subject k is 0x7f11009c + 7k + j, and its title is
     * +6. For example, subject1_title = 0x9c + 7 + 6 = 0xa9, which matches the field. The title
     * comes after the options because "title" sorts after "option".
     */
    public static int assess_subject0_option0 = 0x7f11009c;
    public static int assess_subject0_option1 = 0x7f11009d;
    public static int assess_subject0_option2 = 0x7f11009e;
    public static int assess_subject0_option3 = 0x7f11009f;
    public static int assess_subject0_option4 = 0x7f1100a0;
    public static int assess_subject0_option5 = 0x7f1100a1;
    /**
     * The title of subject0 is 0x9c + 6 = 0xa2. It is the last of the seven ids for that subject,
     * so subject1 starts at 0xa3.
     */
    public static int assess_subject0_title = 0x7f1100a2;
    public static int assess_subject1_option0 = 0x7f1100a3;
    public static int assess_subject1_option1 = 0x7f1100a4;
    public static int assess_subject1_option2 = 0x7f1100a5;
    public static int assess_subject1_option3 = 0x7f1100a6;
    public static int assess_subject1_option4 = 0x7f1100a7;
    public static int assess_subject1_option5 = 0x7f1100a8;
    public static int assess_subject1_title = 0x7f1100a9;
    public static int assess_subject2_option0 = 0x7f1100aa;
    public static int assess_subject2_option1 = 0x7f1100ab;
    public static int assess_subject2_option2 = 0x7f1100ac;
    public static int assess_subject2_option3 = 0x7f1100ad;
    public static int assess_subject2_option4 = 0x7f1100ae;
    public static int assess_subject2_option5 = 0x7f1100af;
    public static int assess_subject2_title = 0x7f1100b0;
    public static int assess_subject3_option0 = 0x7f1100b1;
    public static int assess_subject3_option1 = 0x7f1100b2;
    public static int assess_subject3_option2 = 0x7f1100b3;
    public static int assess_subject3_option3 = 0x7f1100b4;
    public static int assess_subject3_option4 = 0x7f1100b5;
    public static int assess_subject3_option5 = 0x7f1100b6;
    public static int assess_subject3_title = 0x7f1100b7;
    public static int assess_subject4_option0 = 0x7f1100b8;
    public static int assess_subject4_option1 = 0x7f1100b9;
    public static int assess_subject4_option2 = 0x7f1100ba;
    public static int assess_subject4_option3 = 0x7f1100bb;
    public static int assess_subject4_option4 = 0x7f1100bc;
    public static int assess_subject4_option5 = 0x7f1100bd;
    public static int assess_subject4_title = 0x7f1100be;
    /**
     * The five audio_ fields take 0xbf to 0xc3. After them, 0xc4 to 0xc9 belong to no field, and
     * browse_default_empty starts at 0xca.
     */
    public static int audio_cancel_send_press = 0x7f1100bf;
    public static int audio_cancel_send_scroll = 0x7f1100c0;
    public static int audio_record_press = 0x7f1100c1;
    public static int audio_send_press = 0x7f1100c2;
    public static int audio_time_short = 0x7f1100c3;
    /**
     * Two browse_default_ ids sit at 0xca and 0xcb, with empty before title. After them, 0xcc to
     * 0xd6 have no field before cancel.
     */
    public static int browse_default_empty = 0x7f1100ca;
    public static int browse_default_title = 0x7f1100cb;
    /**
     * `cancel` is a single id at 0xd7, and 0xd8 to 0xda are skipped before the chat_message_
     * group.
     */
    public static int cancel = 0x7f1100d7;
    /**
     * The capital 'A' in chat_message_Audio has a lower code than any lowercase letter. That puts
     * it at 0xdb, ahead of chat_message_after_finish at 0xdc, even though both begin with the same
     * letter ignoring case. The twelve chat_message_ fields end at 0xe6, and 0xe7 is skipped
     * before `complete`.
     */
    public static int chat_message_Audio = 0x7f1100db;
    public static int chat_message_after_finish = 0x7f1100dc;
    public static int chat_message_continue = 0x7f1100dd;
    public static int chat_message_customer_service = 0x7f1100de;
    public static int chat_message_finish = 0x7f1100df;
    public static int chat_message_image = 0x7f1100e0;
    public static int chat_message_log_off = 0x7f1100e1;
    public static int chat_message_name_log_off = 0x7f1100e2;
    public static int chat_message_press_speak = 0x7f1100e3;
    public static int chat_message_prompt = 0x7f1100e4;
    public static int chat_message_text_image = 0x7f1100e5;
    public static int chat_message_usable = 0x7f1100e6;
    /**
     * `complete` at 0xe8 sits between chat_ and concomitant_ because "com" sorts before "con".
     */
    public static int complete = 0x7f1100e8;
    /**
     * The twenty concomitant_disease_ fields fill 0xe9 to 0xfc. customize_hint (0xeb) follows
     * customize (0xea) directly because a name that is a prefix of another sorts first. title
     * lands last at 0xfc because "title" sorts after "sleep_disorder".
     */
    public static int concomitant_disease_coronary_heart = 0x7f1100e9;
    public static int concomitant_disease_customize = 0x7f1100ea;
    public static int concomitant_disease_customize_hint = 0x7f1100eb;
    public static int concomitant_disease_depressive_disorder = 0x7f1100ec;
    public static int concomitant_disease_diabetes = 0x7f1100ed;
    public static int concomitant_disease_genital_system = 0x7f1100ee;
    public static int concomitant_disease_global = 0x7f1100ef;
    public static int concomitant_disease_high_blood = 0x7f1100f0;
    public static int concomitant_disease_hyperlipidemia = 0x7f1100f1;
    public static int concomitant_disease_hyperprolactinemia = 0x7f1100f2;
    public static int concomitant_disease_hypogonadism = 0x7f1100f3;
    public static int concomitant_disease_hypothyroidism = 0x7f1100f4;
    public static int concomitant_disease_internal_secretion = 0x7f1100f5;
    public static int concomitant_disease_others = 0x7f1100f6;
    public static int concomitant_disease_penis_indurate = 0x7f1100f7;
    public static int concomitant_disease_penis_malformation = 0x7f1100f8;
    public static int concomitant_disease_prostate = 0x7f1100f9;
    public static int concomitant_disease_psychological = 0x7f1100fa;
    public static int concomitant_disease_sleep_disorder = 0x7f1100fb;
    public static int concomitant_disease_title = 0x7f1100fc;
    /**
     * `confirm` at 0xfd falls between concomitant_disease_title and consultation_add_image because
     * "conf" sorts between "conc" and "cons".
     */
    public static int confirm = 0x7f1100fd;
    /**
     * The twenty consultation_ fields fill 0xfe to 0x111 without a break. Suffixed variants such
     * as mode_one and mode_one_prompt, or upload_msg and upload_msg2, always land side by side.
     */
    public static int consultation_add_image = 0x7f1100fe;
    public static int consultation_describe_error = 0x7f1100ff;
    public static int consultation_describe_hint = 0x7f110100;
    public static int consultation_evaluated = 0x7f110101;
    public static int consultation_in_use = 0x7f110102;
    public static int consultation_method = 0x7f110103;
    public static int consultation_mode_one = 0x7f110104;
    public static int consultation_mode_one_prompt = 0x7f110105;
    public static int consultation_mode_pack = 0x7f110106;
    public static int consultation_mode_pack_prompt = 0x7f110107;
    public static int consultation_next = 0x7f110108;
    public static int consultation_pending_evaluation = 0x7f110109;
    /**
     * The letters of the suffix decide the position, not what the name suggests. price_null at
     * 0x10a sorts after pending_evaluation (0x109) and before record (0x10b).
     */
    public static int consultation_price_null = 0x7f11010a;
    public static int consultation_record = 0x7f11010b;
    public static int consultation_record_empty = 0x7f11010c;
    public static int consultation_record_error = 0x7f11010d;
    public static int consultation_record_prompt = 0x7f11010e;
    public static int consultation_title = 0x7f11010f;
    public static int consultation_upload_msg = 0x7f110110;
    public static int consultation_upload_msg2 = 0x7f110111;
    /**
     * copy, day, dialog_net_error and dialog_ram_error take the run 0x112 to 0x115. Each sits
     * where its name sorts.
     */
    public static int copy = 0x7f110112;
    public static int day = 0x7f110113;
    public static int dialog_net_error = 0x7f110114;
    public static int dialog_ram_error = 0x7f110115;
    /**
     * The doctor_detail_, doctor_introduce_ and doctor_tab_ fields fill 0x116 to 0x129 without a
     * break. The groups follow one another because "detail" < "introduce" < "tab".
     */
    public static int doctor_detail_consult_1 = 0x7f110116;
    public static int doctor_detail_consult_2 = 0x7f110117;
    public static int doctor_detail_consultation_number = 0x7f110118;
    public static int doctor_detail_consultation_title = 0x7f110119;
    public static int doctor_detail_follow = 0x7f11011a;
    public static int doctor_detail_followed = 0x7f11011b;
    public static int doctor_detail_rate_all = 0x7f11011c;
    public static int doctor_detail_rate_empty = 0x7f11011d;
    public static int doctor_detail_rate_title = 0x7f11011e;
    public static int doctor_introduce_good_at = 0x7f11011f;
    public static int doctor_introduce_intro = 0x7f110120;
    public static int doctor_introduce_title = 0x7f110121;
    public static int doctor_introduce_workplace = 0x7f110122;
    public static int doctor_tab_current = 0x7f110123;
    public static int doctor_tab_current_empty = 0x7f110124;
    public static int doctor_tab_my = 0x7f110125;
    public static int doctor_tab_my_follow = 0x7f110126;
    public static int doctor_tab_my_follow_empty = 0x7f110127;
    public static int doctor_tab_my_inquired = 0x7f110128;
    public static int doctor_tab_my_service = 0x7f110129;
    /**
     * double_click_exit (0x12a) and edit_text_input (0x12b) close the gap between the doctor_
     * fields and the ehs_ fields.
     */
    public static int double_click_exit = 0x7f11012a;
    public static int edit_text_input = 0x7f11012b;
    /**
     * The level ids follow alphabetical order, not rank: first 0x12c, fourth 0x12e, second 0x130,
     * third 0x132. Each level's _result sits at the next value. So level n cannot be found by
     * adding a fixed step to first. For example, second is not first + 2.
     */
    public static int ehs_assess_level_first = 0x7f11012c;
    public static int ehs_assess_level_first_result = 0x7f11012d;
    public static int ehs_assess_level_fourth = 0x7f11012e;
    public static int ehs_assess_level_fourth_result = 0x7f11012f;
    public static int ehs_assess_level_second = 0x7f110130;
    public static int ehs_assess_level_second_result = 0x7f110131;
    public static int ehs_assess_level_third = 0x7f110132;
    public static int ehs_assess_level_third_result = 0x7f110133;
    /**
     * This subject has only four options, 0x134 to 0x137, with its title at 0x138. That is a
     * different shape from the six options per assess_subject, so the 7k + j arithmetic used for
     * those does not apply here.
     */
    public static int ehs_assess_subject0_option0 = 0x7f110134;
    public static int ehs_assess_subject0_option1 = 0x7f110135;
    public static int ehs_assess_subject0_option2 = 0x7f110136;
    public static int ehs_assess_subject0_option3 = 0x7f110137;
    public static int ehs_assess_subject0_title = 0x7f110138;
    /**
     * The ten ehs_score_ fields take 0x139 to 0x142. time_null (0x141) directly follows time
     * (0x140). 0x143 is left without a field before error_code_401.
     */
    public static int ehs_score_current = 0x7f110139;
    public static int ehs_score_exception = 0x7f11013a;
    public static int ehs_score_hint = 0x7f11013b;
    public static int ehs_score_intro = 0x7f11013c;
    public static int ehs_score_normal = 0x7f11013d;
    public static int ehs_score_reassess = 0x7f11013e;
    public static int ehs_score_start_assess = 0x7f11013f;
    public static int ehs_score_time = 0x7f110140;
    public static int ehs_score_time_null = 0x7f110141;
    public static int ehs_score_title = 0x7f110142;
    /**
     * The digits in these two names are not their values. error_code_401 is 0x144 and
     * error_code_500 is 0x145, simply the next two slots in name order.
     */
    public static int error_code_401 = 0x7f110144;
    public static int error_code_500 = 0x7f110145;
    public static int error_doctor_follow_get = 0x7f110146;
    public static int error_doctor_follow_send = 0x7f110147;
    public static int error_doctor_info_get = 0x7f110148;
    public static int error_doctor_inquired_get = 0x7f110149;
    public static int error_doctor_is_follow_get = 0x7f11014a;
    public static int error_doctor_product_get = 0x7f11014b;
    public static int error_doctor_rate_get = 0x7f11014c;
    /**
     * The error_ fields continue without a break from 0x146 to 0x156. error_download sorts between
     * the doctor_ and health_ entries because "dow" comes after "doc".
     */
    public static int error_download = 0x7f11014d;
    public static int error_health_devices_upload = 0x7f11014e;
    public static int error_health_ed_detail_get = 0x7f11014f;
    public static int error_health_ed_record_get = 0x7f110150;
    public static int error_health_ed_record_upload = 0x7f110151;
    public static int error_health_ed_remark_send = 0x7f110152;
    public static int error_health_ehs_get = 0x7f110153;
    public static int error_health_ehs_upload = 0x7f110154;
    public static int error_health_iief_get = 0x7f110155;
    public static int error_health_iief_upload = 0x7f110156;
    /**
     * 0x157 has no field. The values jump from error_health_iief_upload at 0x156 to
     * error_im_audio_send at 0x158, and the error_ group then runs on to 0x171.
     */
    public static int error_im_audio_send = 0x7f110158;
    public static int error_im_image_send = 0x7f110159;
    public static int error_im_text_send = 0x7f11015a;
    public static int error_order_activate_send = 0x7f11015b;
    public static int error_order_inquiry_update = 0x7f11015c;
    public static int error_order_opened_query = 0x7f11015d;
    public static int error_order_place_send = 0x7f11015e;
    public static int error_order_rate_send = 0x7f11015f;
    public static int error_order_status = 0x7f110160;
    public static int error_order_usable = 0x7f110161;
    public static int error_oss_update = 0x7f110162;
    public static int error_oss_update_client = 0x7f110163;
    public static int error_oss_update_service = 0x7f110164;
    public static int error_system_ali_oss_get = 0x7f110165;
    public static int error_system_city_get = 0x7f110166;
    public static int error_system_feedback_send = 0x7f110167;
    public static int error_system_new_version_get = 0x7f110168;
    /**
     * error_universal (0x169) is placed between the system_ and user_ entries only by its letters,
     * "un" falling between "sy" and "us".
     */
    public static int error_universal = 0x7f110169;
    public static int error_user_avatar_update = 0x7f11016a;
    public static int error_user_code_get = 0x7f11016b;
    public static int error_user_file_get = 0x7f11016c;
    public static int error_user_file_upload = 0x7f11016d;
    public static int error_user_info = 0x7f11016e;
    public static int error_user_login = 0x7f11016f;
    public static int error_user_logout = 0x7f110170;
    public static int error_user_nickname_update = 0x7f110171;
    /**
     * The six evaluate_doctor_ fields take 0x172 to 0x177. After them, 0x178 to 0x17a have no
     * field before feedback_content_hint.
     */
    public static int evaluate_doctor_hint = 0x7f110172;
    public static int evaluate_doctor_length_error = 0x7f110173;
    public static int evaluate_doctor_rate = 0x7f110174;
    public static int evaluate_doctor_score = 0x7f110175;
    public static int evaluate_doctor_success = 0x7f110176;
    public static int evaluate_doctor_title = 0x7f110177;
    /**
     * The seven feedback_ fields fill 0x17b to 0x181. The content_ entries come first, then
     * loading, then the phone_ entries, then success, all by character order.
     */
    public static int feedback_content_hint = 0x7f11017b;
    public static int feedback_content_length_error = 0x7f11017c;
    public static int feedback_content_title = 0x7f11017d;
    public static int feedback_loading = 0x7f11017e;
    public static int feedback_phone_hint = 0x7f11017f;
    public static int feedback_phone_title = 0x7f110180;
    public static int feedback_success = 0x7f110181;
    /**
     * The fifty-four health_record_ fields fill 0x182 to 0x1b7 with no break. A base name and its
     * suffixed forms stay adjacent. For example, height 0x191, height_title 0x192 and height_union
     * 0x193.
     */
    public static int health_record_age = 0x7f110182;
    public static int health_record_age_title = 0x7f110183;
    public static int health_record_all_sexual = 0x7f110184;
    public static int health_record_birth_has_children = 0x7f110185;
    public static int health_record_birth_no_children = 0x7f110186;
    public static int health_record_birth_title = 0x7f110187;
    public static int health_record_disease = 0x7f110188;
    public static int health_record_disease_title = 0x7f110189;
    public static int health_record_drink_history = 0x7f11018a;
    public static int health_record_drink_history_title = 0x7f11018b;
    public static int health_record_ed_time = 0x7f11018c;
    public static int health_record_erection = 0x7f11018d;
    public static int health_record_erection_have = 0x7f11018e;
    public static int health_record_erection_no = 0x7f11018f;
    public static int health_record_everyday = 0x7f110190;
    /**
     * weight, weight_title and weight_union repeat the height pattern three slots at a time, at
     * 0x1b5 to 0x1b7.
     */
    public static int health_record_height = 0x7f110191;
    public static int health_record_height_title = 0x7f110192;
    public static int health_record_height_union = 0x7f110193;
    public static int health_record_hint = 0x7f110194;
    public static int health_record_input_error = 0x7f110195;
    public static int health_record_loading = 0x7f110196;
    public static int health_record_marriage_and_birth = 0x7f110197;
    public static int health_record_marriage_married = 0x7f110198;
    public static int health_record_marriage_title = 0x7f110199;
    public static int health_record_marriage_unmarried = 0x7f11019a;
    public static int health_record_medicine_history = 0x7f11019b;
    public static int health_record_medicine_history_title = 0x7f11019c;
    public static int health_record_morning_erection = 0x7f11019d;
    public static int health_record_morning_erection_have = 0x7f11019e;
    public static int health_record_morning_erection_no = 0x7f11019f;
    public static int health_record_name = 0x7f1101a0;
    public static int health_record_name_describe = 0x7f1101a1;
    public static int health_record_name_hint = 0x7f1101a2;
    public static int health_record_name_set_title = 0x7f1101a3;
    public static int health_record_name_title = 0x7f1101a4;
    public static int health_record_never = 0x7f1101a5;
    public static int health_record_occasionally = 0x7f1101a6;
    public static int health_record_often = 0x7f1101a7;
    public static int health_record_operation_history = 0x7f1101a8;
    public static int health_record_operation_history_title = 0x7f1101a9;
    public static int health_record_other_factors = 0x7f1101aa;
    public static int health_record_sex = 0x7f1101ab;
    public static int health_record_sex_have = 0x7f1101ac;
    public static int health_record_sex_history = 0x7f1101ad;
    public static int health_record_sex_no = 0x7f1101ae;
    public static int health_record_sick_time = 0x7f1101af;
    public static int health_record_smoke_history = 0x7f1101b0;
    public static int health_record_smoke_history_title = 0x7f1101b1;
    public static int health_record_time_title = 0x7f1101b2;
    public static int health_record_time_unit = 0x7f1101b3;
    public static int health_record_title = 0x7f1101b4;
    public static int health_record_weight = 0x7f1101b5;
    public static int health_record_weight_title = 0x7f1101b6;
    public static int health_record_weight_union = 0x7f1101b7;
    /**
     * `hour` is a single id at 0x1c0. 0x1b8 to 0x1bf are empty before it, and 0x1c1 is empty after
     * it.
     */
    public static int hour = 0x7f1101c0;
    /**
     * The seven iief5_score_ fields take 0x1c2 to 0x1c8. Severity names sort by spelling: medium,
     * normal, serious, slight. That is not a severity order.
     */
    public static int iief5_score_empty = 0x7f1101c2;
    public static int iief5_score_intro = 0x7f1101c3;
    public static int iief5_score_medium = 0x7f1101c4;
    public static int iief5_score_normal = 0x7f1101c5;
    public static int iief5_score_serious = 0x7f1101c6;
    public static int iief5_score_slight = 0x7f1101c7;
    public static int iief5_score_title = 0x7f1101c8;
    /**
     * The introduction_ ids run first_subtitle, first_title, second_subtitle, second_title, start,
     * third_subtitle, third_title, from 0x1c9 to 0x1cf. start lands between second and third
     * because "st" sorts between "se" and "th".
     */
    public static int introduction_first_subtitle = 0x7f1101c9;
    public static int introduction_first_title = 0x7f1101ca;
    public static int introduction_second_subtitle = 0x7f1101cb;
    public static int introduction_second_title = 0x7f1101cc;
    public static int introduction_start = 0x7f1101cd;
    public static int introduction_third_subtitle = 0x7f1101ce;
    public static int introduction_third_title = 0x7f1101cf;
    /**
     * list_footer_error is 0x1da. The values 0x1d0 to 0x1d9 before it belong to no field.
     */
    public static int list_footer_error = 0x7f1101da;
    public static int loading_get = 0x7f1101db;
    /**
     * The log_off_ names sort ahead of login because '_' has a lower code than 'i'. That places
     * them at 0x1dc to 0x1de, with login at 0x1df.
     */
    public static int log_off_confirm = 0x7f1101dc;
    public static int log_off_content = 0x7f1101dd;
    public static int log_off_title = 0x7f1101de;
    /**
     * The login_ ids follow login from 0x1e0 to 0x1ed. logout_content and logout_title come after
     * all of them at 0x1ee and 0x1ef, because "logo" sorts after "logi".
     */
    public static int login = 0x7f1101df;
    public static int login_code_hint = 0x7f1101e0;
    public static int login_describe = 0x7f1101e1;
    public static int login_describe2 = 0x7f1101e2;
    public static int login_get_code = 0x7f1101e3;
    public static int login_get_code_send = 0x7f1101e4;
    public static int login_phone_error = 0x7f1101e5;
    public static int login_phone_hint = 0x7f1101e6;
    public static int login_protocol = 0x7f1101e7;
    public static int login_protocol_and = 0x7f1101e8;
    public static int login_protocol_error = 0x7f1101e9;
    public static int login_protocol_privacy = 0x7f1101ea;
    public static int login_protocol_user = 0x7f1101eb;
    public static int login_test = 0x7f1101ec;
    public static int login_wait = 0x7f1101ed;
    public static int logout_content = 0x7f1101ee;
    public static int logout_title = 0x7f1101ef;
    /**
     * The three main_tab_ fields sit at 0x200 to 0x202. The runs 0x1f0 to 0x1ff before them and
     * 0x203 to 0x218 after them have no field here.
     */
    public static int main_tab_doctor = 0x7f110200;
    public static int main_tab_mine = 0x7f110201;
    public static int main_tab_monitor = 0x7f110202;
    /**
     * The thirteen medicine_history_ fields fill 0x219 to 0x225. title falls at 0x224, between
     * recreational_drug and tricyclic_antidepressant, because of character order.
     */
    public static int medicine_history_alcoholic_beverage = 0x7f110219;
    public static int medicine_history_antagonist = 0x7f11021a;
    public static int medicine_history_antiandrogen = 0x7f11021b;
    public static int medicine_history_antidepressants = 0x7f11021c;
    public static int medicine_history_antihypertensive_drugs = 0x7f11021d;
    public static int medicine_history_cocaine = 0x7f11021e;
    public static int medicine_history_diazepam = 0x7f11021f;
    public static int medicine_history_gnrh = 0x7f110220;
    public static int medicine_history_heroin = 0x7f110221;
    public static int medicine_history_hydragogue = 0x7f110222;
    public static int medicine_history_recreational_drug = 0x7f110223;
    public static int medicine_history_title = 0x7f110224;
    public static int medicine_history_tricyclic_antidepressant = 0x7f110225;
    /**
     * The four mine_ ids sit at 0x226 to 0x229. minute follows at 0x22a because "minu" sorts after
     * "mine".
     */
    public static int mine_about_us = 0x7f110226;
    public static int mine_setting = 0x7f110227;
    public static int mine_user_feedback = 0x7f110228;
    public static int mine_using_help = 0x7f110229;
    public static int minute = 0x7f11022a;
    /**
     * The thirty-nine monitor_ fields fill 0x22b to 0x251 without a break. Here sync_ follows
     * smoke and comes before trend_, by letter order.
     */
    public static int monitor_chart_empty = 0x7f11022b;
    public static int monitor_device_connecting = 0x7f11022c;
    public static int monitor_device_normal = 0x7f11022d;
    public static int monitor_device_offline = 0x7f11022e;
    public static int monitor_device_reboot = 0x7f11022f;
    public static int monitor_disease = 0x7f110230;
    public static int monitor_drink = 0x7f110231;
    public static int monitor_ed_empty = 0x7f110232;
    public static int monitor_ed_no_risk = 0x7f110233;
    public static int monitor_ed_sync = 0x7f110234;
    public static int monitor_ed_sync_after = 0x7f110235;
    public static int monitor_ed_sync_before = 0x7f110236;
    public static int monitor_ed_title = 0x7f110237;
    public static int monitor_ehs_prompt = 0x7f110238;
    public static int monitor_ehs_score = 0x7f110239;
    public static int monitor_iief5_empty = 0x7f11023a;
    /**
     * Each iief5 level is followed directly by its _short twin. For example, medium 0x23b and
     * medium_short 0x23c, and slight 0x243 and slight_short 0x244. So the twin of a level id is
     * that id + 1 for all four levels shown.
     */
    public static int monitor_iief5_medium = 0x7f11023b;
    public static int monitor_iief5_medium_short = 0x7f11023c;
    public static int monitor_iief5_normal = 0x7f11023d;
    public static int monitor_iief5_normal_short = 0x7f11023e;
    public static int monitor_iief5_prompt = 0x7f11023f;
    public static int monitor_iief5_score = 0x7f110240;
    public static int monitor_iief5_serious = 0x7f110241;
    public static int monitor_iief5_serious_short = 0x7f110242;
    public static int monitor_iief5_slight = 0x7f110243;
    public static int monitor_iief5_slight_short = 0x7f110244;
    public static int monitor_medicine = 0x7f110245;
    public static int monitor_prompt = 0x7f110246;
    public static int monitor_record_more = 0x7f110247;
    public static int monitor_smoke = 0x7f110248;
    public static int monitor_sync_data_after = 0x7f110249;
    public static int monitor_sync_data_before = 0x7f11024a;
    public static int monitor_sync_data_empty = 0x7f11024b;
    public static int monitor_sync_data_err = 0x7f11024c;
    public static int monitor_sync_data_success = 0x7f11024d;
    public static int monitor_sync_shutDown = 0x7f11024e;
    public static int monitor_sync_time_err = 0x7f11024f;
    public static int monitor_trend_avss = 0x7f110250;
    public static int monitor_trend_npt = 0x7f110251;
    /**
     * `month` takes 0x252. The sixty-two values from 0x253 to 0x290 belong to no field here.
     */
    public static int month = 0x7f110252;
    /**
     * The eight my_info_ fields take 0x291 to 0x298. name, name_describe, name_hint and
     * name_set_title are adjacent because they share the name prefix.
     */
    public static int my_info_account = 0x7f110291;
    public static int my_info_avatar = 0x7f110292;
    public static int my_info_logout = 0x7f110293;
    public static int my_info_name = 0x7f110294;
    public static int my_info_name_describe = 0x7f110295;
    public static int my_info_name_hint = 0x7f110296;
    public static int my_info_name_set_title = 0x7f110297;
    public static int my_info_title = 0x7f110298;
    /**
     * The eight operation_history_ fields fill 0x299 to 0x2a0. title at 0x29f comes before
     * urethral_injury, the last entry, by letter order.
     */
    public static int operation_history_central_nervous_system_trauma = 0x7f110299;
    public static int operation_history_genital_operation = 0x7f11029a;
    public static int operation_history_genital_trauma = 0x7f11029b;
    public static int operation_history_lumbar_injury = 0x7f11029c;
    public static int operation_history_pelvic_trauma = 0x7f11029d;
    public static int operation_history_prostate_operation = 0x7f11029e;
    public static int operation_history_title = 0x7f11029f;
    public static int operation_history_urethral_injury = 0x7f1102a0;
    /**
     * The order_details_ ids take 0x2a1 to 0x2a7 and order_record_title takes 0x2a8. After that,
     * 0x2a9 to 0x2ad have no field.
     */
    public static int order_details_chat = 0x7f1102a1;
    public static int order_details_copy_success = 0x7f1102a2;
    public static int order_details_order_money = 0x7f1102a3;
    public static int order_details_order_number = 0x7f1102a4;
    public static int order_details_order_time = 0x7f1102a5;
    public static int order_details_order_type = 0x7f1102a6;
    public static int order_details_title = 0x7f1102a7;
    public static int order_record_title = 0x7f1102a8;
    /**
     * The capital 'Y' in pattern_format_Yest_time sorts before every lowercase suffix. That places
     * it first, at 0x2ae. The eleven pattern_format_ fields end at 0x2b8.
     */
    public static int pattern_format_Yest_time = 0x7f1102ae;
    public static int pattern_format_day = 0x7f1102af;
    public static int pattern_format_hour = 0x7f1102b0;
    public static int pattern_format_millisecond = 0x7f1102b1;
    public static int pattern_format_minute = 0x7f1102b2;
    public static int pattern_format_month_day = 0x7f1102b3;
    public static int pattern_format_second = 0x7f1102b4;
    public static int pattern_format_tbh_time = 0x7f1102b5;
    public static int pattern_format_today_time = 0x7f1102b6;
    public static int pattern_format_year_month = 0x7f1102b7;
    public static int pattern_format_year_month_day = 0x7f1102b8;
    /**
     * The fifteen pay_ fields fill 0x2b9 to 0x2c7 without a break. The cancel variants sit
     * together, and prompt and prompt2 are adjacent.
     */
    public static int pay_cancel = 0x7f1102b9;
    public static int pay_cancel_ask = 0x7f1102ba;
    public static int pay_cancel_confirm = 0x7f1102bb;
    public static int pay_confirm = 0x7f1102bc;
    public static int pay_continue = 0x7f1102bd;
    public static int pay_error = 0x7f1102be;
    public static int pay_not_installed_wechat = 0x7f1102bf;
    public static int pay_price_title = 0x7f1102c0;
    public static int pay_prompt = 0x7f1102c1;
    public static int pay_prompt2 = 0x7f1102c2;
    public static int pay_success = 0x7f1102c3;
    public static int pay_title = 0x7f1102c4;
    public static int pay_type = 0x7f1102c5;
    public static int pay_type_ali = 0x7f1102c6;
    public static int pay_type_wechat = 0x7f1102c7;
    /**
     * The permission_ block has five triplets in a row, 0x2c8 to 0x2d6. For the kth topic in the
     * order audio, blue_tooth, camera, images, location, the base id is 0x7f1102c8 + 3k, _error is
     * +1 and _title is +2. For example, camera (k = 2) gives 0x2ce, then 0x2cf and 0x2d0.
     */
    public static int permission_audio = 0x7f1102c8;
    public static int permission_audio_error = 0x7f1102c9;
    public static int permission_audio_title = 0x7f1102ca;
    public static int permission_blue_tooth = 0x7f1102cb;
    public static int permission_blue_tooth_error = 0x7f1102cc;
    public static int permission_blue_tooth_title = 0x7f1102cd;
    public static int permission_camera = 0x7f1102ce;
    public static int permission_camera_error = 0x7f1102cf;
    public static int permission_camera_title = 0x7f1102d0;
    public static int permission_images = 0x7f1102d1;
    public static int permission_images_error = 0x7f1102d2;
    public static int permission_images_title = 0x7f1102d3;
    public static int permission_location = 0x7f1102d4;
    public static int permission_location_error = 0x7f1102d5;
    public static int permission_location_title = 0x7f1102d6;
    /**
     * Seventy-eight values, 0x2d7 to 0x324, have no field before record_detail_average_strength at
     * 0x325. The thirty-two record_detail_ fields then run to 0x344.
     */
    public static int record_detail_average_strength = 0x7f110325;
    public static int record_detail_average_stronger = 0x7f110326;
    /**
     * Character order puts between_140_190 (0x327) ahead of between_90_140 (0x328), because '1' <
     * '9'. lower_90 (0x333) and than_190 (0x340) are far apart. So the numeric ranges in these
     * names do not map to rising ids.
     */
    public static int record_detail_between_140_190 = 0x7f110327;
    public static int record_detail_between_90_140 = 0x7f110328;
    public static int record_detail_big_stronger = 0x7f110329;
    public static int record_detail_boom_num = 0x7f11032a;
    public static int record_detail_boom_time = 0x7f11032b;
    public static int record_detail_chart_title = 0x7f11032c;
    public static int record_detail_duration_time = 0x7f11032d;
    public static int record_detail_empty = 0x7f11032e;
    public static int record_detail_intervention_factor = 0x7f11032f;
    public static int record_detail_large_stronger = 0x7f110330;
    public static int record_detail_litter_stronger = 0x7f110331;
    public static int record_detail_low_stronger = 0x7f110332;
    public static int record_detail_lower_90 = 0x7f110333;
    public static int record_detail_measurement_mode = 0x7f110334;
    public static int record_detail_measurement_time = 0x7f110335;
    public static int record_detail_nothing = 0x7f110336;
    public static int record_detail_prompt = 0x7f110337;
    public static int record_detail_prompt2 = 0x7f110338;
    public static int record_detail_reference_range = 0x7f110339;
    public static int record_detail_remark = 0x7f11033a;
    public static int record_detail_remark_hint = 0x7f11033b;
    public static int record_detail_remark_title = 0x7f11033c;
    /**
     * sequence and sequence2 are adjacent at 0x33d and 0x33e. A trailing digit only extends the
     * shorter name.
     */
    public static int record_detail_sequence = 0x7f11033d;
    public static int record_detail_sequence2 = 0x7f11033e;
    public static int record_detail_start_end_time = 0x7f11033f;
    public static int record_detail_than_190 = 0x7f110340;
    public static int record_detail_type_avss = 0x7f110341;
    public static int record_detail_type_npt = 0x7f110342;
    public static int record_detail_unit = 0x7f110343;
    public static int record_detail_usual_stronger = 0x7f110344;
    /**
     * record_mode_avss, record_mode_npt, record_near_year and record_title follow at 0x345 to
     * 0x348. retry (0x349) and score (0x34a) come next, by spelling.
     */
    public static int record_mode_avss = 0x7f110345;
    public static int record_mode_npt = 0x7f110346;
    public static int record_near_year = 0x7f110347;
    public static int record_title = 0x7f110348;
    public static int retry = 0x7f110349;
    public static int score = 0x7f11034a;
    /**
     * The twenty-one search_device_ ids fill 0x34b to 0x35f, with search_doctor_empty and
     * search_doctor_hint at 0x35e and 0x35f. The values 0x360 to 0x363 that follow have no field.
     */
    public static int search_device_again = 0x7f11034b;
    public static int search_device_connect = 0x7f11034c;
    public static int search_device_connect_error = 0x7f11034d;
    public static int search_device_connect_fail = 0x7f11034e;
    public static int search_device_connect_fail_content = 0x7f11034f;
    public static int search_device_connected = 0x7f110350;
    public static int search_device_devices_empty = 0x7f110351;
    public static int search_device_devices_empty_content = 0x7f110352;
    public static int search_device_error = 0x7f110353;
    public static int search_device_error_tips = 0x7f110354;
    public static int search_device_over = 0x7f110355;
    public static int search_device_over_tips = 0x7f110356;
    public static int search_device_reboot = 0x7f110357;
    public static int search_device_restart = 0x7f110358;
    public static int search_device_restart_tips = 0x7f110359;
    public static int search_device_retry = 0x7f11035a;
    public static int search_device_search = 0x7f11035b;
    public static int search_device_search_tips = 0x7f11035c;
    public static int search_device_wait = 0x7f11035d;
    public static int search_doctor_empty = 0x7f11035e;
    public static int search_doctor_hint = 0x7f11035f;
    /**
     * The select_city_, select_photo_, send and setting_push fields take 0x364 to 0x369. 0x36a to
     * 0x36c are skipped before `submit`.
     */
    public static int select_city_all = 0x7f110364;
    public static int select_city_title = 0x7f110365;
    public static int select_photo_camera = 0x7f110366;
    public static int select_photo_gallery = 0x7f110367;
    public static int send = 0x7f110368;
    public static int setting_push = 0x7f110369;
    /**
     * `submit` sits alone at 0x36d, between setting_push and the sync_ block.
     */
    public static int submit = 0x7f11036d;
    /**
     * The eight sync_avss_ ids take 0x36e to 0x375. content and content2 are adjacent. The other
     * entries follow in letter order, from masturbation to sildenafil.
     */
    public static int sync_avss_av_video = 0x7f11036e;
    public static int sync_avss_content = 0x7f11036f;
    public static int sync_avss_content2 = 0x7f110370;
    public static int sync_avss_masturbation = 0x7f110371;
    public static int sync_avss_other = 0x7f110372;
    public static int sync_avss_phentolamine = 0x7f110373;
    public static int sync_avss_sexual_stimulus = 0x7f110374;
    public static int sync_avss_sildenafil = 0x7f110375;
    /**
     * sync_npt_content through content4 take the consecutive values 0x376 to 0x379. prompt, title
     * and sync_title follow up to 0x37c, and 0x37d has no field.
     */
    public static int sync_npt_content = 0x7f110376;
    public static int sync_npt_content2 = 0x7f110377;
    public static int sync_npt_content3 = 0x7f110378;
    public static int sync_npt_content4 = 0x7f110379;
    public static int sync_npt_prompt = 0x7f11037a;
    public static int sync_npt_title = 0x7f11037b;
    public static int sync_title = 0x7f11037c;
    /**
     * The doctor level ids follow spelling, not rank: five 0x37e, four 0x37f, one 0x380, three
     * 0x381, two 0x382. Level one is therefore the middle value, and ids cannot be computed from
     * the level number.
     */
    public static int text_doctor_level_five = 0x7f11037e;
    public static int text_doctor_level_four = 0x7f11037f;
    public static int text_doctor_level_one = 0x7f110380;
    public static int text_doctor_level_three = 0x7f110381;
    public static int text_doctor_level_two = 0x7f110382;
    /**
     * upgrade and version_title take 0x383 and 0x384.
     */
    public static int upgrade = 0x7f110383;
    public static int version_title = 0x7f110384;
    /**
     * year and yuan close the table at 0x385 and 0x386. yuan holds the highest low half in the
     * class, 0x0386, which is 902.
     */
    public static int year = 0x7f110385;
    public static int yuan = 0x7f110386;
}
